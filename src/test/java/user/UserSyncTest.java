/*
 * Checks the member sync that starts from stored preferences. A token the server does not know
 * clears both the stored and the in-memory user. The splash screen still syncs a stored user whose
 * login flag is off.
 */
package user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.robolectric.Robolectric;

import ir.torlelia.lab.G;
import ir.torlelia.lab.Preferences;
import ir.torlelia.lab.Splash;
import support.ServerTest;

public class UserSyncTest extends ServerTest {

    @Test
    public void unknownTokenClearsTheStoredUser() {
        httpsOnly();
        Preferences.setUserLogin(true);
        Preferences.setUserId("EPM-1009");
        Preferences.setUserToken("token-nobody-knows");
        Preferences.setUserMobile("09120000009");
        Robolectric.buildActivity(ActivityUser.class).setup();
        // Waits for the token to be emptied before checking the other fields.
        waitFor(() -> G.userToken.isEmpty());
        assertFalse(G.isUserLogin);
        assertEquals("", G.userId);
        assertEquals("", G.userMobile);
        // The default "?" tells a missing key apart from an empty one, so the token must be stored
        // as empty text, not removed.
        assertEquals("", G.sharedPreferences.getString("USER_TOKEN", "?"));
    }

    @Test
    public void splashSyncsAStoredUserWhoseLoginFlagIsOff() {
        httpsOnly();
        Preferences.setUserLogin(false);
        Preferences.setUserId("EPM-1001");
        Preferences.setUserToken("token-EPM-1001-seed");
        Robolectric.buildActivity(Splash.class).setup();
        // Passes only once G.coins reads 20, the value expected after syncing the seeded member.
        waitFor(() -> G.coins == 20);
    }
}
