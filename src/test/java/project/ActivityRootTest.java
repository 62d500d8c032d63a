/*
 * Exercises ActivityRoot's bottom tabs, its sliding drawer and its back handling under
 * Robolectric. After each action the helpers idle the main looper, so fragment transactions and
 * posted work finish before the fragment in R.id.frame_root_container is checked. Login state is
 * written through Preferences before the activity is built. After a logout the test reads
 * G.sharedPreferences and a freshly built ActivityCoin to see what the logout reset.
 */
package project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

import calendar.CalendarFragment;
import coin.ActivityCoin;
import coin.CoinPrefs;
import ir.torlelia.lab.G;
import ir.torlelia.lab.Preferences;
import ir.torlelia.lab.R;
import support.ServerTest;
import torlelia.StoreFragment;
import user.ActivityUserLogin;

public class ActivityRootTest extends ServerTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns whichever fragment is committed to the root container, or null if none is.
     */
    private static Fragment shown(ActivityRoot root) {
        return root.getSupportFragmentManager().findFragmentById(R.id.frame_root_container);
    }

    /**
     * The tab is picked by its child index in the bottom navigation view. As the test shows, 0 is
     * Store, 1 is the calendar, 2 is the user tab and 3 is Main.
     */
    private static void tap(ActivityRoot root, int tab) {
        ((ViewGroup) root.findViewById(R.id.bottom_navigation)).getChildAt(tab).performClick();
        idle();
    }

    /** Runs the drawer's slide, which a device drives from drawing frames. */
    private static void settle(DrawerLayout drawer) {
        // Forty steps of 20 ms give 800 ms of looper time. computeScroll advances the drawer's
        // scroller after each step, because no frames are drawn to drive it.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        idle();
    }

    @Test
    public void tabSwitchShowsItsFragment() {
        Preferences.setUserLogin(false);
        ActivityRoot root = Robolectric.buildActivity(ActivityRoot.class).setup().get();
        idle();
        TextView header = root.findViewById(R.id.text_general_toolbar_title);
        assertTrue(shown(root) instanceof MainFragment);

        tap(root, 1);
        assertTrue(shown(root) instanceof CalendarFragment);
        assertEquals(root.getString(R.string.ahbottomnavigation_news_title), header.getText().toString());
        tap(root, 0);
        assertTrue(shown(root) instanceof StoreFragment);
        assertEquals("Store", shown(root).getTag());
        tap(root, 3);
        assertTrue(shown(root) instanceof MainFragment);
        // The user tab opens the login screen while logged out; the Main tab stays shown.
        tap(root, 2);
        assertEquals(ActivityUserLogin.class.getName(), shadowOf(root).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shown(root) instanceof MainFragment);
    }

    @Test
    public void drawerShowsMemberPanelAfterLoginAndGuestPanelAfterLogout() {
        // A login, an id, a token and 73 coins are stored before the build, so the member panel
        // shows from the start. The non-zero coin count lets the test see the logout reset it to
        // 0.
        Preferences.setUserLogin(true);
        Preferences.setUserId("EPM-1001");
        Preferences.setUserToken("token-EPM-1001-seed");
        CoinPrefs.setCoins(73);
        ActivityRoot root = Robolectric.buildActivity(ActivityRoot.class).setup().get();
        View guest = root.findViewById(R.id.layout_sliding_menu_guest);
        View member = root.findViewById(R.id.layout_sliding_menu_member);
        assertEquals(View.VISIBLE, member.getVisibility());
        assertEquals(View.GONE, guest.getVisibility());

        root.findViewById(R.id.btn_sliding_menu_acc_logout).performClick();
        assertEquals(View.VISIBLE, guest.getVisibility());
        assertEquals(View.GONE, member.getVisibility());
        // Each default is the opposite of the expected value (true, "x", -1), so a key that logout
        // removed instead of overwrote would fail the assertion rather than pass.
        assertFalse(G.sharedPreferences.getBoolean("isUserLogin", true));
        assertEquals("", G.sharedPreferences.getString("USER_TOKEN", "x"));
        assertEquals("", G.sharedPreferences.getString("USER_ID", "x"));
        assertEquals(0, G.sharedPreferences.getInt("USER_COINS", -1));
        // A new ActivityCoin displays the count stored after logout, so "0" shows that the reset
        // reaches what that screen reads.
        ActivityCoin coins = Robolectric.buildActivity(ActivityCoin.class).setup().get();
        assertEquals("0", ((TextView) coins.findViewById(R.id.text_coins)).getText().toString());
    }

    @Test
    public void backClosesTheDrawerThenLeavesOnASecondPressWithinTwoSeconds() {
        ActivityRoot root = Robolectric.buildActivity(ActivityRoot.class).setup().get();
        idle();
        DrawerLayout drawer = root.findViewById(R.id.layout_root_drawer);
        // Clicking the header opens the drawer on the END side, and settle runs its slide to
        // completion.
        root.findViewById(R.id.text_root_header).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.END));
        // With the drawer open, the first back press only closes it and does not finish the
        // activity.
        root.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.END));
        assertFalse(root.isFinishing());

        // A press, then another after the 2 s window, does not leave.
        root.onBackPressed();
        // 2100 ms is past the 2-second window, so the next press counts as a first press again.
        // Only the immediate press after it finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        root.onBackPressed();
        assertFalse(root.isFinishing());
        root.onBackPressed();
        assertTrue(root.isFinishing());
    }
}
