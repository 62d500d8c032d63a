/*
 * Handles the store's inventory reply for the purchase flow started from Preferences. It persists
 * whether the query succeeded and picks the first owned product from a fixed priority list. It
 * then stores that product's purchase token and the premium flags. Finally it either starts the
 * server update through fetchBazarUpdate or shows a toast and closes the dialog.
 */
package ir.torlelia.lab;

import android.widget.Toast;

import billing.IabInventoryListener;
import billing.IabResult;
import billing.Inventory;

class InventoryListener implements IabInventoryListener {

    final Preferences preferences;

    InventoryListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void onInventoryResult(IabResult result, Inventory inventory) {
        // Stays empty when no listed product is owned, so setBazarToken then stores an empty
        // token.
        String payload = "";
        if (result.isFailure()) {
            // On failure the premium flags and token keep their previous values, and the branch
            // below decides from the earlier G.bazarPremiumUser.
            Preferences.setBazarGetData(false);
        } else {
            Preferences.setBazarGetData(true);
            boolean PremiumUser6Monthly = inventory.hasPurchase("LAB-PU");
            boolean PremiumUser3Monthly = inventory.hasPurchase("PremiumUser30");
            boolean PremiumUser2Monthly = inventory.hasPurchase("PremiumUser50");
            boolean PremiumUser1Monthly = inventory.hasPurchase("PremiumUser70");
            boolean PremiumUser1Yearly = inventory.hasPurchase("PremiumUser100");
            // Products are checked in this order, and only the first owned one supplies the token.
            // Owning both PremiumUser30 and PremiumUser100 stores the PremiumUser30 token.
            if (PremiumUser6Monthly) {
                Preferences.setBazarPremiumUser(true);
                payload = inventory.getPurchase("LAB-PU").getToken() + "";
            } else if (PremiumUser3Monthly) {
                Preferences.setBazarPremiumUser(true);
                payload = inventory.getPurchase("PremiumUser30").getToken() + "";
            } else if (PremiumUser2Monthly) {
                Preferences.setBazarPremiumUser(true);
                payload = inventory.getPurchase("PremiumUser50").getToken() + "";
            } else if (PremiumUser1Monthly) {
                Preferences.setBazarPremiumUser(true);
                payload = inventory.getPurchase("PremiumUser70").getToken() + "";
            } else if (PremiumUser1Yearly) {
                Preferences.setBazarPremiumUser(true);
                payload = inventory.getPurchase("PremiumUser100").getToken() + "";
            } else {
                Preferences.setBazarPremiumUser(false);
            }
            Preferences.setBazarToken(payload);
            // Copies the flag just written by setBazarPremiumUser into the general premium
            // setting.
            Preferences.setPremiumUser(G.bazarPremiumUser);
        }
        // Owners go on to report the purchase to the server, whose response listener closes the
        // dialog; everyone else gets the dialog closed here.
        if (G.bazarPremiumUser)
            preferences.fetchBazarUpdate();
        else {
            Toast.makeText(G.context, "شما برنامه را تهیه نکرده اید!!!", Toast.LENGTH_LONG).show();
            preferences.dialog.dismiss();
        }
    }
}
