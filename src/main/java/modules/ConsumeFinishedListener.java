/*
 * Handles the end of an asynchronous consume: it stops early when the shared billing helper
 * G.iabHelper has been cleared, and otherwise finishes the payment activity unless the consume
 * succeeded for the item stored in G.sku.
 */
package modules;

import android.util.Log;

import ir.torlelia.lab.G;

class ConsumeFinishedListener implements billing.IabConsumeListener {
    final ModulePaymentCafeBazar activity;

    ConsumeFinishedListener(ModulePaymentCafeBazar activity) {
        this.activity = activity;
    }

    @Override
    public void onConsumeFinished(billing.Purchase purchase,
                          billing.IabResult result) {
        Log.d("PAYMENT", "Consumption finished. Purchase: " + purchase + ", result: " + result);

        // if we were disposed of in the meantime, quit.
        if (G.iabHelper == null) {
            return;
        }

        // A successful result for an item other than G.sku counts as failure here and also closes
        // the activity.
        if (result.isSuccess() && purchase.getSku().equals(G.sku)) {
            Log.d("PAYMENT", "Consumption successful. Provisioning.");
        } else {
            Log.d("PAYMENT", "Consumption Not successful");
            activity.finish();
        }

        Log.d("PAYMENT", "End consumption flow.");
    }
}
