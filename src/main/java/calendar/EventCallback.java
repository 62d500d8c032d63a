/*
 * Serves as EventManager's internal handler and turns each stage code of an event refresh into the
 * next step. Code 11 starts the download, 12 clears the table, 13 inserts the parsed events and 21
 * publishes them. Each step posts the following code when it completes, so the cases run in that
 * order. Codes 2 and 3 go to the outside listener as a network error and a general error.
 */
package calendar;

import app.callbacks.EventLoadListener;

import ir.torlelia.lab.G;
import ir.torlelia.lab.Preferences;

class EventCallback implements EventLoadListener {
    final EventManager manager;

    EventCallback(EventManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(int type) {
        switch (type) {
            case 11:
                this.manager.fetchEvents();
                break;

            case 12:
                this.manager.clearTable(G.database, "Events");
                break;

            case 13:
                this.manager.insertEvents(G.database, "Events", G.fetchedEvents);
                break;

            case 21:
                // Only here is the parsed list copied into G.events and emptied. insertEvents
                // wrote that same list, so it has to stay intact until code 21. The manager's
                // listener must be set by now, because it is called without a check.
                G.events.clear();
                G.events.addAll(G.fetchedEvents);

                if (G.eventAdapter != null)
                    G.eventAdapter.notifyDataSetChanged();

                G.fetchedEvents.clear();
                Preferences.setLastEventsUpdateMs(System.currentTimeMillis());
                this.manager.listener.onResult(this.manager.loadedCode);

                break;

            case 2:
                this.manager.listener.onResult(this.manager.networkErrorCode);
                break;

            case 3:
                this.manager.listener.onResult(this.manager.errorCode);
                break;
        }
    }
}
