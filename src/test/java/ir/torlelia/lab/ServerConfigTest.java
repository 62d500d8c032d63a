/*
 * Loads the server's version config through VersionLoader and checks how it lands in G and drives
 * the UI. loadConfig clears G.dataLoaded, runs VersionLoader on its own thread and waits for the
 * flag, so every check sees a finished load. The tests cover plain config fields, a forced update
 * from a higher version code, and a news dialog that is shown once per news number.
 */
package ir.torlelia.lab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import modules.VersionLoader;
import project.ActivityRoot;
import server.StandInServer;
import support.ServerTest;

public class ServerConfigTest extends ServerTest {

    private static void loadConfig() {
        // The flag is cleared first so the wait cannot be satisfied by an earlier load.
        G.dataLoaded = false;
        new Thread(new VersionLoader()).start();
        waitFor(() -> G.dataLoaded);
    }

    @Test
    public void configReachesTheAppThroughHttpRequest() {
        StandInServer.setVersionField("urlStore", "https://labapp.example/store/now/");
        loadConfig();
        // The request log shows the values came over HTTP from the server, not from stored
        // preferences.
        assertTrue(String.join("\n", StandInServer.requestLog()).contains("readVersion"));
        assertEquals("https://labapp.example/store/now/", G.urlStore);
        assertEquals("0.9", G.appVor);
        assertFalse(G.isAppOnReview);
    }

    @Test
    public void higherUpdateVersionForcesTheUpdateAndPremiumStaysUnpaid() {
        Preferences.setPremiumUser(false);
        // Local premium state and version are cleared, so the outcome rests on the server's
        // answer.
        Preferences.setAppVor("");
        StandInServer.setUpdateVc(5);
        G.dataLoaded = false;
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        waitFor(() -> G.dataLoaded);
        // 2100 ms of idling gives the splash time to act on the loaded config before the dialog is
        // read.
        idleFor(2100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.new_version_available), ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        // The forced update stops the way on, so no next screen is started.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(G.isPremiumUser);
    }

    @Test
    public void newsDialogIsNotShownAgainOnceSeen() {
        Preferences.setFirstUse(false);
        Preferences.setNewVersionNotice(true);
        // News number 0 is stored, so the server's 7 counts as unseen.
        Preferences.setBigNewsNo(0);
        StandInServer.setVersionField("BigNews", "7");
        StandInServer.setVersionField("BigNewsNote", "خبر تازه");
        loadConfig();
        Robolectric.buildActivity(ActivityRoot.class).setup();
        Dialog news = ShadowDialog.getLatestDialog();
        assertEquals("خبر تازه", ((TextView) news.findViewById(R.id.message)).getText().toString());
        news.findViewById(R.id.option_1).performClick();
        // Confirming the dialog stores the server's number, 7.
        assertEquals(7, G.bigNewsNo);
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(ActivityRoot.class).setup();
        // A second root screen adds no dialog, because the stored number now matches the server's.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
