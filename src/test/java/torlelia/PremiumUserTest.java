/*
 * Checks the premium purchase screen against the server behind ServerTest: the shown price and the
 * plan switch, the answer to each discount code, and the round trip through the payment page with
 * the sync that follows. premiumScreen writes the shared static G fields before building the
 * activity, so each test starts from the same signed-in, non-premium member whatever an earlier
 * test left there. The returned controller lets a test move the screen through later lifecycle
 * steps.
 */
package torlelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;
import server.StandInServer;
import support.ServerTest;

public class PremiumUserTest extends ServerTest {

    /** The premium screen of a signed-in member with a name and an email. */
    private static ActivityController<ActivityPremiumUser> premiumScreen(String token) {
        G.isUserLogin = true;
        G.userName = "کاربر نمونه";
        G.userEmail = "user@example.com";
        G.userToken = token;
        G.isPremiumUser = false;
        G.isBazaarVersion = false;
        // Starts at -1 so the later waits for 0 can only pass after something writes laPremium
        // again.
        G.user.laPremium = -1;
        return Robolectric.buildActivity(ActivityPremiumUser.class).setup();
    }

    @Test
    public void pricesAreTheStandInsAndTheSwitchPicksOne() {
        httpsOnly();
        ActivityPremiumUser screen = premiumScreen("token-EPM-1001-seed").get();
        // The member is synced over https when the screen resumes.
        waitFor(() -> G.user.laPremium == 0);
        TextView price = screen.findViewById(R.id.txt_premium_title);
        // Waits until the price view is visible before reading its text.
        waitFor(() -> price.getVisibility() == View.VISIBLE);
        // The expected text has two spaces between the amount and the currency word; clicking the
        // switch moves it from 45000 to 120000.
        assertEquals("45000  تومان", price.getText().toString());
        screen.findViewById(R.id.switch_plan).performClick();
        assertEquals("120000  تومان", price.getText().toString());
    }

    @Test
    public void discountCodeShowsItsPercentOrWhyNot() {
        ActivityPremiumUser screen = premiumScreen("token-EPM-1001-seed").get();
        EditText code = screen.findViewById(R.id.input_discount_code);
        View progress = screen.findViewById(R.id.progress_action);
        TextView answer = screen.findViewById(R.id.txt_error);
        // Each row pairs a typed code with the answer expected in txt_error. Only the last row is
        // accepted, and it has spaces and capitals; G.discountCode is later expected as "off20",
        // so the input must be trimmed and lower-cased.
        String[][] cases = {{"nosuch", "کد تخفیف معتبر نمی باشد."}, {"old15", "کد تخفیف منقضی شده است."},
                {" OFF20 ", "20% تخفیف ثبت شد"}};
        for (String[] c : cases) {
            code.setText(c[0]);
            screen.findViewById(R.id.button_buy).performClick();
            waitFor(() -> c[1].equals(answer.getText().toString()));
            // After every answer, refused or accepted, the progress view must be hidden again.
            assertEquals(View.GONE, progress.getVisibility());
        }
        // Only the accepted code opens the payment page, so the queued started activity must be
        // ActivityWebViewBuy.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityWebViewBuy.class.getName(), next.getComponent().getClassName());
        assertEquals("off20", G.discountCode);
    }

    @Test
    public void payingOnThePaymentPageClosesTheScreenAfterSync() {
        // The controller is kept so the screen can be paused, stopped, restarted and resumed, as
        // when the user leaves for the payment page and comes back.
        ActivityController<ActivityPremiumUser> controller = premiumScreen("token-EPM-1002-seed");
        ActivityPremiumUser screen = controller.get();
        waitFor(() -> G.user.laPremium == 0);
        ((EditText) screen.findViewById(R.id.input_discount_code)).setText("off20");
        screen.findViewById(R.id.button_buy).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent buy = shadowOf(screen).getNextStartedActivity();
        // Stops the premium screen, then runs the payment page through its whole lifecycle without
        // paying.
        controller.pause().stop();
        Robolectric.buildActivity(ActivityWebViewBuy.class, buy).setup().pause().stop().destroy();

        // Back without paying: the sync leaves the member unpaid and the screen open.
        G.user.laPremium = -1;
        controller.restart().start().resume();
        waitFor(() -> G.user.laPremium == 0);
        assertFalse(screen.isFinishing());
        assertFalse(G.isPremiumUser);
        assertFalse(StandInServer.isPremium("09120000002"));

        // A payment recorded for what the app posted (the page's own Pay answers unpaid), then back.
        assertTrue(StandInServer.recordPayment(G.userToken, buy.getIntExtra("isLifeTime", -1) == 1, G.discountCode));
        // A pause and resume starts the next sync. This time the member is paid, so the screen
        // must finish, show the success toast and set G.isPremiumUser, and the server must mark
        // off20 as used.
        controller.pause().resume();
        waitFor(screen::isFinishing);
        assertEquals("برنامه با موفقیت فعال شد.", ShadowToast.getTextOfLatestToast());
        assertTrue(G.isPremiumUser);
        assertTrue(StandInServer.isDiscountUsed("off20"));
    }
}
