/*
 * Runs through G.handler after DayClickTask, repainting all 42 grid cells so the selected day and
 * today stand out, then refreshing the page's adapter and reporting the new date to
 * CalendarFragment.dayChangeListener.
 */
package calendar;

import android.view.ViewGroup;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

class DayHighlightTask implements Runnable {
    final DayClickTask task;
    final int viewWeekOffset;

    DayHighlightTask(DayClickTask task, int viewWeekOffset) {
        this.task = task;
        this.viewWeekOffset = viewWeekOffset;
    }

    public void run() {
        for (int i = 0; i < 42; i++) {
            ViewGroup dayElem = (ViewGroup) task.listener.owner.gridView.getChildAt(i);
            // Each cell is reset first, so only the checks below can leave a highlight.
            dayElem.getChildAt(0).setBackgroundResource(R.color.day_selected);

            // Same offset DayClickTask subtracted, so this maps the day back to its cell.
            int index = G.selectedDate.day + viewWeekOffset;
            if (i == index) {
                dayElem.getChildAt(0).setBackgroundResource(R.drawable.selected_holiday_professonal);
            }

            // Today's marker is applied last, so it wins over the selection when both fall on one
            // cell.
            if (G.selectedDate.year == G.today.year &&
                    G.selectedDate.month == G.today.month &&
                    i == G.today.day + viewWeekOffset
            ) {
                dayElem.getChildAt(0).setBackgroundResource(R.drawable.selected_with_circle);
            }
        }
        // The clicked page's own adapter: G.dayAdapter holds the page built last, often a neighbour.
        ((DayAdapter) task.listener.owner.gridView.getAdapter()).notifyDataSetChanged();
        CalendarFragment.dayChangeListener.onDateReady(G.selectedDate);
    }
}
