package calendar;

import android.content.Intent;
import android.view.View;

import ir.torlelia.lab.G;

/**
 * Opens the detail view for the clicked event.
 */
class EventClickListener implements View.OnClickListener {
    final EventAdapter adapter;
    final CalendarEvent event;

    EventClickListener(EventAdapter adapter,CalendarEvent event) {
        this.adapter = adapter;
        this.event = event;
    }

    @Override
    public void onClick(View view) {
        // Set before the view opens; ImageLoadTask later reads G.currentEvent.image.
        G.currentEvent = event;

        final Intent intent = new Intent(G.currentActivity, ActivityEventView.class);
        G.currentActivity.startActivity(intent);
    }
}
