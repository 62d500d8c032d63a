/*
 * Receives the inventory query result for the billing flow. It stops when the shared helper is
 * gone or the query failed. If the item in G.sku is owned and the activity acknowledges it, it
 * starts an asynchronous consume with the stored consume listener and returns; otherwise it tells
 * the activity that payment is ready.
 */
package modules;

import android.util.Log;

import ir.torlelia.lab.G;

class InventoryQueryListener implements billing.IabInventoryListener {
    final ModulePaymentCafeBazar activity;
    final billing.IabConsumeListener listener;

    InventoryQueryListener(ModulePaymentCafeBazar activity,
                           billing.IabConsumeListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onInventoryResult(billing.IabResult result, billing.Inventory inventory) {
        Log.d("PAYMENT", "Query inventory finished.");

        // Have we been disposed of in the meantime? If so, quit.
        if (G.iabHelper == null) {
            return;
        }

        // Is it a failure?
        if (result.isFailure()) {
            Log.d("PAYMENT", "Failed to query inventory: " + result);
            return;
        }

        Log.d("PAYMENT", "Query inventory was successful.");

        // Consume the product if it is already owned and accepted
        billing.Purchase purchaseDelivery = inventory.getPurchase(G.sku);
        // An owned purchase that the activity does not acknowledge is not consumed and falls
        // through to onPaymentReady, just like when nothing is owned.
        if (purchaseDelivery != null) {
            if (activity.acknowledgePurchase(purchaseDelivery)) {
                Log.d("PAYMENT", "Consuming it.");
                G.iabHelper.consumeAsync(inventory.getPurchase(G.sku),listener);
                return;
            }
        }

        activity.onPaymentReady();
        Log.d("PAYMENT", "Initial inventory query finished; enabling main UI.");
    }
}
