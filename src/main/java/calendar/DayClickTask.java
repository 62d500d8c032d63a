/*
 * Runs off the UI thread to turn a tapped grid position into the selected date in G.selectedDate,
 * then posts DayHighlightTask to G.handler to repaint.
 */
package calendar;

import ir.torlelia.lab.G;

class DayClickTask implements Runnable {
    final DayClickListener listener;
    final int position;

    DayClickTask(DayClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }
    public void run() {
        int viewWeekOffset = PersianDate.firstWeekDay(G.selectedDate.year, G.selectedDate.month);
        // The grid position minus the month's first-weekday offset gives the day, e.g. offset 3
        // and position 5 give day 2.
        G.selectedDate.day = this.position - viewWeekOffset;

        int dayOffset = HijriDate.persianOffset(G.selectedDate, 1);
        G.selectedDate = DateConverter.convertDate(G.selectedDate, 1, dayOffset);

        G.handler.post(new DayHighlightTask(this, viewWeekOffset));
    }

}
