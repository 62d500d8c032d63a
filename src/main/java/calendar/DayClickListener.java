/*
 * Handles taps on a month grid: cells whose date has day 0 are ignored, and real days go to
 * DayClickTask on a new background thread.
 */
package calendar;

import android.view.View;
import android.widget.AdapterView;

class DayClickListener implements AdapterView.OnItemClickListener {
    final MonthPageFragment owner;

    DayClickListener(MonthPageFragment fragment) {
        owner = fragment;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if (((DateFields) parent.getItemAtPosition(position)).day == 0) return;
        (new Thread(new DayClickTask(this, position))).start();
    }
}
