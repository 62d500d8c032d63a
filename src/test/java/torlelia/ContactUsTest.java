/*
 * Checks ActivityContactUs for a user signed in through G's fields. A filled form must reach
 * StandInServer as exactly one message, and the screen must confirm it. An empty message must show
 * its error and send nothing. Pressing the call button with no dialer installed must leave the
 * screen open.
 */
package torlelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;
import support.ServerTest;

public class ContactUsTest extends ServerTest {

    /**
     * The G fields are set before the activity is built, so they are in place from its creation.
     */
    private static ActivityContactUs openSignedIn() {
        G.isUserLogin = true;
        G.userName = "Reza Test";
        G.userId = "EPM-1001";
        return Robolectric.buildActivity(ActivityContactUs.class).setup().get();
    }

    @Test
    public void signedInMessageReachesServerAndScreenSaysSent() {
        ActivityContactUs activity = openSignedIn();
        ((EditText) activity.findViewById(R.id.subject_input)).setText("Sieve");
        ((EditText) activity.findViewById(R.id.message_input)).setText("A typo in the sieve test.");
        activity.findViewById(R.id.send_form_button).performClick();

        TextView status = activity.findViewById(R.id.status_view);
        waitFor(() -> status.getVisibility() == View.VISIBLE);
        assertEquals("پیام شما با موفقیت ارسال شد.", status.getText().toString());
        // After a successful send, the message field is emptied.
        assertEquals("", ((EditText) activity.findViewById(R.id.message_input)).getText().toString());
        List<Map<String, String>> sent = StandInServer.contactMessages();
        assertEquals(1, sent.size());
        assertEquals("EPM-1001", sent.get(0).get("userid"));
        // The subject is folded into the body under a label and a newline, and userid comes from
        // G.userId.
        assertEquals("عنوان : Sieve\nA typo in the sieve test.", sent.get(0).get("body"));
    }

    @Test
    public void emptyMessageShowsItsErrorAndSendsNothing() throws InterruptedException {
        ActivityContactUs activity = openSignedIn();
        activity.findViewById(R.id.send_form_button).performClick();

        TextView error = activity.findViewById(R.id.error_view);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("متن پیام را وارد نمایید.", error.getText().toString());
        // A real one-second sleep gives any background send time to reach the server, and idleFor
        // runs whatever it posted before the checks.
        Thread.sleep(1000);
        idleFor(100);
        assertTrue(StandInServer.contactMessages().isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.status_view).getVisibility());
    }

    @Test
    public void callWithNoDialerKeepsTheScreenOpen() {
        ActivityContactUs activity = openSignedIn();
        // checkActivities(true) makes startActivity throw when no activity resolves the intent, as
        // on a device without a dialer.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.phone_us_button).performClick();
        assertFalse(activity.isFinishing());
    }
}
