/*
 * Drives the premium purchase flow from ActivityPremiumUser into ModulePaymentCafeBazar for a
 * logged-in, non-premium user on the store build. The user and build globals in G are set before
 * either activity is built. The buy click must start ModulePaymentCafeBazar, and with no recorded
 * purchase that screen finishes with a failure toast. G.isPremiumUser must stay false and the
 * premium screen must stay open.
 */
package modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;
import support.ServerTest;
import torlelia.ActivityPremiumUser;

public class ModulePaymentCafeBazarTest extends ServerTest {

    @Test
    public void withoutARecordedPurchaseTheUserStaysUnpaid() {
        G.isUserLogin = true;
        G.userName = "کاربر نمونه";
        G.userEmail = "user@example.com";
        G.userToken = "token-EPM-1002-seed";
        G.isPremiumUser = false;
        G.isBazaarVersion = true;
        // Installing the store's package in the shadow package manager makes it resolvable to the
        // app, as it would be on a device with the store present.
        PackageInfo bazaar = new PackageInfo();
        bazaar.packageName = "com.farsitel.bazaar";
        shadowOf(G.context.getPackageManager()).installPackage(bazaar);

        ActivityPremiumUser premium = Robolectric.buildActivity(ActivityPremiumUser.class).setup().get();
        premium.findViewById(R.id.button_buy).performClick();
        Intent pay = shadowOf(premium).getNextStartedActivity();
        assertEquals(ModulePaymentCafeBazar.class.getName(), pay.getComponent().getClassName());
        ModulePaymentCafeBazar store = Robolectric.buildActivity(ModulePaymentCafeBazar.class, pay).setup().get();
        waitFor(store::isFinishing);
        // The flag is reset before the assertions, so a failing assertion cannot leave the store
        // build switched on for later tests.
        G.isBazaarVersion = false;
        assertEquals("پرداخت انجام نشد لطفا مجددا سعی کنید", ShadowToast.getTextOfLatestToast());
        assertFalse(G.isPremiumUser);
        assertFalse(premium.isFinishing());
    }
}
