package calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;
import server.StandInServer;
import support.ServerTest;

public class ActivityEventViewTest extends ServerTest {

    @Test
    public void showsTheSelectedEventAndSharesItsText() {
        CalendarEvent event = new CalendarEvent();
        event.title = "همایش ملی بتن";
        event.description = "همایش یک روزه";
        // The empty note is what should hide activityNoteRoot below; email is never set.
        event.note = "";
        event.startDate = "1403/01/01";
        event.tel = "02100000101";
        event.image = "event1.png";
        G.currentEvent = event;

        ActivityEventView view = Robolectric.buildActivity(ActivityEventView.class).setup().get();
        assertEquals(event.title, ((TextView) view.findViewById(R.id.activityTitleView)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.activityNoteRoot).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.activityEmailRoot).getVisibility());
        assertNotEquals(view.getString(R.string.no_data_available), ((TextView) view.findViewById(R.id.activitiEventtLabel)).getText().toString());
        // Polls rather than asserting at once, because the file in G.imageDir and the drawable can
        // appear after setup returns.
        waitFor(() -> new File(G.imageDir + "event1.png").exists() && view.eventImage.getDrawable() != null);
        assertTrue(StandInServer.requestLog().toString().contains("www.files-host.example/WebService/event1.png"));

        view.findViewById(R.id.activitiEventtDateView).performClick();
        // Runs posted main-thread work so that the chooser has been started before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(view).getNextStartedActivity();
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains(event.title) && shared.contains(event.tel) && shared.contains("1403/01/01"));
    }
}
