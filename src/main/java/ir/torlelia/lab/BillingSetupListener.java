/*
 * Runs when in-app billing setup ends. On success it starts an asynchronous inventory query
 * through the shared G.iabHelper with the listener given at construction; otherwise it logs the
 * failed result.
 */
package ir.torlelia.lab;

import android.util.Log;

import billing.IabInventoryListener;
import billing.IabResult;
import billing.IabSetupListener;

final class BillingSetupListener implements IabSetupListener {
    final IabInventoryListener inventoryListener;

    BillingSetupListener(IabInventoryListener IabInventoryListener) {
        this.inventoryListener = IabInventoryListener;
    }

    @Override
    public void onSetupFinished(IabResult result) {
        Log.d("PAYMENT", "Setup finished.");
        if (result.isSuccess()) {
            try {
                // A null listener skips the query, and any exception from starting it is printed
                // and swallowed. Both returns keep the failure log below from running.
                if (this.inventoryListener != null) G.iabHelper.queryInventoryAsync(this.inventoryListener);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        Log.d("PAYMENT", "Problem setting up In-app Billing: " + result);
    }
}
