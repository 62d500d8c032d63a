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
    public void onResult(int result) {
        // 2 reports a network error, then 1, 2 and 3 reload from the local table, and other codes
        // do nothing.
        switch (result) {
            case 2:
                Toast.makeText(G.context, G.context.getResources().getString(R.string.network_error), Toast.LENGTH_LONG).show();
            case 1:
            case 3:
                CalendarFragment.loadEvents(G.events, "Events");
                break;
        }

    }
}
