/*
 * Inventory-query callback that stores the store purchase state in Preferences. A failed query
 * only marks the data as not fetched. A successful query records the premium flag and token for
 * the "LAB-PU" item and then marks the data as fetched.
 */
package ir.torlelia.lab;

import billing.IabInventoryListener;
import billing.IabResult;
import billing.Inventory;
import billing.Purchase;

class PurchaseCheckListener implements IabInventoryListener {

    final Splash splash;

    PurchaseCheckListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onInventoryResult(IabResult result, Inventory inventory) {
        if (result.isFailure()) {
            Preferences.setBazarGetData(false);
        } else {
            // Starts as an empty string so that a user without the purchase gets an empty token
            // stored.
            String temp = "";
            if (inventory.hasPurchase("LAB-PU")) {
                Preferences.setBazarPremiumUser(true);
                Purchase purchase = inventory.getPurchase("LAB-PU");
                temp = "" + purchase.getToken();
            } else {
                Preferences.setBazarPremiumUser(false);
            }
            // Written in both branches, so a non-premium result replaces any earlier stored token
            // with the empty string.
            Preferences.setBazarToken(temp);
            // Only a true G.bazarPremiumUser is written, so this never clears a stored premium flag.
            if (G.bazarPremiumUser) {
                Preferences.setPremiumUser(G.bazarPremiumUser);
            }
            Preferences.setBazarGetData(true);
        }
    }
}
