/*
 * Checks the profile form. A name shorter than three characters is refused on screen and nothing
 * is sent. An age typed in years reaches the server as a birth year on the PersianDate calendar.
 * submit fills the name it is given plus age 30, a mobile and an email, presses Submit, and
 * returns the same activity.
 */
package user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import calendar.PersianDate;
import ir.torlelia.lab.R;
import server.StandInServer;
import support.ServerTest;

public class ProfileTest extends ServerTest {

    private static ActivityUserProfile submit(ActivityUserProfile profile, String name) {
        ((EditText) profile.findViewById(R.id.UProfile_EditText_Name)).setText(name);
        ((EditText) profile.findViewById(R.id.UProfile_EditText_Age)).setText("30");
        ((EditText) profile.findViewById(R.id.EditText_Mobile)).setText("09121112233");
        ((EditText) profile.findViewById(R.id.UProfile_EditText_Email)).setText("ali@example.com");
        profile.findViewById(R.id.UProfile_Button_Submit).performClick();
        return profile;
    }

    @Test
    public void shortNameFromTheHubShowsItsMessageAndSendsNothing() {
        // Starts from the user hub to check that its profile label opens ActivityUserProfile, then
        // builds the profile screen from the intent the hub started.
        ActivityUser hub = Robolectric.buildActivity(ActivityUser.class).setup().get();
        hub.findViewById(R.id.frgLblProfile).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(ActivityUserProfile.class.getName(), next.getComponent().getClassName());

        ActivityUserProfile profile = submit(Robolectric.buildActivity(ActivityUserProfile.class, next).setup().get(), "Al");
        assertEquals(View.VISIBLE, profile.findViewById(R.id.UProfile_ViewGroup_Error).getVisibility());
        // "Al" has 2 characters, one short of the 3 the message asks for.
        assertEquals("نام و نام خانوادگی حداقل باید 3 کاراکتر باشد.",
                ((TextView) profile.findViewById(R.id.UProfile_TextView_ErrorHeader)).getText().toString());
        idleFor(500);
        // Checked after idling, so a late request would already have been recorded.
        assertTrue(StandInServer.profiles().isEmpty());
    }

    @Test
    public void ageIsSentAsABirthYearCountedFromThisYear() {
        submit(Robolectric.buildActivity(ActivityUserProfile.class).setup().get(), "Ali Rezaei");
        waitFor(() -> !StandInServer.profiles().isEmpty());
        // Works out this year with the same PersianDate steps. For a year value of 1400, the age
        // field is expected to be the text "1370".
        int year = new PersianDate().setFormatType("Time").setTimeMillis(System.currentTimeMillis()).apply().getYear();
        // Only one profile was sent, so the first stored entry is the one to check. The age is
        // compared as text.
        assertEquals("" + (year - 30), StandInServer.profiles().values().iterator().next().get("age"));
    }
}
