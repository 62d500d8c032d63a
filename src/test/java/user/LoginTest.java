/*
 * Exercises the mobile-and-password login screen against the server behind ServerTest. submit
 * clears the stored login flag, builds a fresh screen, fills both fields and presses the button.
 * It returns the activity so each test can wait on the activity it started or on its status text.
 * A right password must open ActivityRoot and set the G login fields; a wrong or empty one must
 * leave the user logged out.
 */
package user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import ir.torlelia.lab.G;
import ir.torlelia.lab.Preferences;
import ir.torlelia.lab.R;
import project.ActivityRoot;
import server.StandInServer;
import support.ServerTest;

public class LoginTest extends ServerTest {

    private static ActivityUserLogin submit(String mobile, String password) {
        // Cleared first so the screen starts logged out.
        Preferences.setUserLogin(false);
        ActivityUserLogin login = Robolectric.buildActivity(ActivityUserLogin.class).setup().get();
        ((EditText) login.findViewById(R.id.EditText_Mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.ULLogin_EditText_Password)).setText(password);
        login.findViewById(R.id.ULLogin_Button_Signup).performClick();
        return login;
    }

    private static String status(ActivityUserLogin login) {
        return ((TextView) login.findViewById(R.id.ULLogin_TextView_Status)).getText().toString();
    }

    @Test
    public void rightPasswordLogsInAndOpensTheMainScreen() {
        httpsOnly();
        ActivityUserLogin login = submit("09120000001", "password1");
        // The login answer arrives later, so the test waits until an activity has been started
        // before reading it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(ActivityRoot.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(G.isUserLogin);
        assertEquals("EPM-1001", G.userId);
        // The token in G must be one the server issued for this mobile, not just any non-empty
        // text.
        assertTrue(StandInServer.tokens("09120000001").contains(G.userToken));
    }

    @Test
    public void wrongPasswordShowsTheMessageAndStaysOut() {
        ActivityUserLogin login = submit("09120000001", "password9");
        // Read from resources so the check follows the app's own wording.
        String wrong = login.getString(R.string.user_wrong_password);
        waitFor(() -> status(login).equals(wrong));
        assertFalse(G.isUserLogin);
        // A wrong password starts no activity and keeps the login form visible.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(View.VISIBLE, login.findViewById(R.id.ULLogin_ViewGroup_LoginForm).getVisibility());
    }

    @Test
    public void emptyPasswordShowsItsMessageAndSendsNothing() {
        ActivityUserLogin login = submit("09120000001", "");
        // The empty-password message is checked right after the click, with no wait, so it must be
        // set during the click itself.
        assertEquals("رمز عبور مناسب وارد نمایید.", status(login));
        // Idles before reading the log so that a late request would still show up; no SignIn call
        // may appear.
        idleFor(500);
        for (String request : StandInServer.requestLog()) {
            assertFalse(request, request.contains("/api/SignIn"));
        }
    }
}
