// Stand-in for the Cafe Bazaar in-app billing helper (IabHelper-style), which can't be had here.
// There is no store behind it: setup succeeds, the inventory holds only purchases recorded through
// recordPurchase (which nothing in the app calls), and a purchase flow without such a record ends
// unpaid. Results reach the listeners on the main thread, as the store's replies would. The stand-in
// server asks isRecorded about a purchase token, as the app's server would ask the store.
package billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

public class PaymentHelper {

    private static final Map<String, Purchase> purchases = new LinkedHashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public PaymentHelper(Context context, String base64PublicKey) {
    }

    /**
     * Records that the store holds a purchase of sku with the given token.
     */
    public static void recordPurchase(String sku, String token) {
        purchases.put(sku, new Purchase(sku, token));
    }

    /**
     * Whether the store holds a recorded purchase with this token.
     */
    public static boolean isRecorded(String token) {
        for (Purchase purchase : purchases.values()) {
            if (purchase.getToken().equals(token)) return true;
        }
        return false;
    }

    public void startSetup(final IabSetupListener listener) {
        handler.post(() -> listener.onSetupFinished(new IabResult(IabResult.OK, "Setup successful.")));
    }

    public void queryInventoryAsync(final IabInventoryListener listener) {
        final Inventory inventory = new Inventory(purchases);
        handler.post(() -> listener.onInventoryResult(new IabResult(IabResult.OK, "Inventory refresh successful."), inventory));
    }

    public void consumeAsync(final Purchase purchase, final IabConsumeListener listener) {
        final boolean owned = purchases.remove(purchase.getSku()) != null;
        handler.post(() -> listener.onConsumeFinished(purchase, owned
                ? new IabResult(IabResult.OK, "Successful consume of sku " + purchase.getSku())
                : new IabResult(IabResult.ITEM_NOT_OWNED, "Item not owned: " + purchase.getSku())));
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, final IabPurchaseListener listener,
                                   String payload) {
        final Purchase purchase = purchases.get(sku);
        handler.post(() -> listener.onIabPurchaseFinished(purchase != null
                ? new IabResult(IabResult.OK, "Success")
                : new IabResult(IabResult.USER_CANCELED, "Purchase not made"), purchase));
    }

    /**
     * No store activity is started, so no result belongs to this helper.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * Holds no connection to release.
     */
    public void dispose() {
    }
}
