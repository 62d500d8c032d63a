package calendar;

import android.widget.Toast;

import app.callbacks.EventLoadListener;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

/**
 * Reports a failed event update or reloads the events from the database.
 */
class EventLoadCallback implements EventLoadListener {
    final CalendarFragment owner;

    EventLoadCallback(CalendarFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onEventLoadResult(int result) {
        // 1 reports a network error, 2 and 3 reload from the local table, and other codes do
        // nothing.
        switch (result) {
            case 1:
                Toast.makeText(G.context, G.context.getResources().getString(R.string.network_error), Toast.LENGTH_LONG).show();
                break;
            case 2:
            case 3:
                CalendarFragment.loadEvents(G.calendarEvents, "Events");
                break;
        }

    }
}
