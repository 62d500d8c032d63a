/*
 * Exercises the coin wallet, referrals and premium activation against StandInServer, where the
 * member behind token-EPM-1001 is tied to the mobile number in MOBILE. openWallet sets the token,
 * opens ActivityCoin and waits until the balance view shows the count the server holds.
 * referredByAFriend switches to the second member, submits the first member's code and waits until
 * the first member's server balance reaches 35. waitFor and waitForToast hold each check until the
 * asynchronous server round trip has reached the view or the toast.
 */
package coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ir.torlelia.lab.G;
import ir.torlelia.lab.Preferences;
import ir.torlelia.lab.R;
import server.StandInServer;
import support.ServerTest;
import user.ActivityUser;

public class ActivityCoinTest extends ServerTest {

    /**
     * The server's balances are looked up by mobile number, and this is the number held for
     * EPM-1001.
     */
    private static final String MOBILE = "09120000001";

    private static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static ActivityCoin openWallet(String coins) {
        Preferences.setUserToken("token-EPM-1001-seed");
        ActivityCoin coin = Robolectric.buildActivity(ActivityCoin.class).setup().get();
        TextView balance = coin.findViewById(R.id.text_coins);
        // The check waits on the text rather than a fixed delay, since the balance arrives from
        // the server after setup.
        waitFor(() -> balance.getText().toString().equals(coins));
        return coin;
    }

    /** A friend (EPM-1002) enters this member's referral code, which earns the member its prize. */
    private static void referredByAFriend() {
        Preferences.setUserToken("token-EPM-1002-seed");
        ActivityReferApp refer = Robolectric.buildActivity(ActivityReferApp.class).setup().get();
        ((EditText) refer.findViewById(R.id.edit_refer_code)).setText("EPM-1001");
        refer.findViewById(R.id.button_submit_refer).performClick();
        // The wallet opens at 20 coins, so 35 means the referral added 15 for the member.
        waitFor(() -> StandInServer.coins(MOBILE) == 35);
    }

    @Test
    public void walletShowsTheServerBalanceAndAnAdEarnsOneCoinOncePerCooldown() {
        httpsOnly();
        CoinPrefs.setAdEveryHour(1);
        CoinPrefs.setNoAdsLimit(1);
        ActivityCoin coin = openWallet("20");

        coin.findViewById(R.id.button_watch_ad).performClick();
        waitForToast(coin.getString(R.string.coin_added));
        // One ad adds one coin: 20 becomes 21, both on screen and on the server.
        assertEquals("21", ((TextView) coin.findViewById(R.id.text_coins)).getText().toString());
        assertEquals(21, StandInServer.coins(MOBILE));
        assertEquals(View.VISIBLE, coin.findViewById(R.id.layout_timer).getVisibility());

        // A second ad inside the hour must be refused with the cooldown toast and leave the
        // balance at 21.
        coin.findViewById(R.id.button_watch_ad).performClick();
        waitForToast("هر 1 ساعت امکان مشاهده تبلیغ وجود دارد!");
        assertEquals(21, StandInServer.coins(MOBILE));
    }

    @Test
    public void activationSpendsCoinsForPremiumThatSyncAppliesAndTooFewCoinsAreRefused() {
        Preferences.setPremiumUser(false);
        // With activation priced at 30 coins and a balance of 35, one activation leaves 5.
        CoinPrefs.setCoinsToActive(30);
        referredByAFriend();
        ActivityCoin coin = openWallet("35");

        coin.findViewById(R.id.button_activate).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.option_1).performClick();
        waitForToast(coin.getString(R.string.coin_activated));
        assertEquals("5", ((TextView) coin.findViewById(R.id.text_coins)).getText().toString());
        assertEquals(5, StandInServer.coins(MOBILE));
        assertTrue(StandInServer.activeUntil(MOBILE) > System.currentTimeMillis());
        // The premium flag is awaited after ActivityUser.startLoad, so it comes from the synced
        // server state.
        new ActivityUser().startLoad();
        waitFor(() -> G.isPremiumUser);

        // 5 coins is below the 30 needed, so the second try must be refused and the server balance
        // must stay at 5.
        coin.findViewById(R.id.button_activate).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.option_1).performClick();
        waitForToast(coin.getString(R.string.message_not_in_credit));
        assertEquals(5, StandInServer.coins(MOBILE));
    }

    @Test
    public void closedWalletStopsItsCooldownCountdown() {
        CoinPrefs.setAdEveryHour(1);
        // Marking an ad as just shown starts the cooldown, which makes the timer visible when the
        // wallet opens.
        CoinPrefs.setLastAdMobShowTime(System.currentTimeMillis());
        ActivityController<ActivityCoin> wallet = Robolectric.buildActivity(ActivityCoin.class).setup();
        View timer = wallet.get().findViewById(R.id.layout_timer);
        assertEquals(View.VISIBLE, timer.getVisibility());
        wallet.pause().stop().destroy();
        // Two hours is well past the one-hour cooldown, so a timer that is still visible shows no
        // countdown ran after destroy.
        idleFor(2 * 3600 * 1000);
        assertEquals(View.VISIBLE, timer.getVisibility());
    }

    @Test
    public void aLoweredAdCountStillShowsTheCountedAd() {
        CoinPrefs.setShowAd(true);
        CoinPrefs.setNoClickToShowAds(5);
        CoinPrefs.setAdCountShow(3);
        assertTrue(CoinPrefs.shouldShowAd("Server"));
    }
}
