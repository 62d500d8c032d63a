/*
 * Posted once billing is ready: it closes the wait dialog and starts the purchase of G.sku, and
 * the listener receives the result.
 */
package project;

import android.app.Dialog;

import ir.torlelia.lab.G;

/**
 * Closes ActivityPaymentCafeBazar's wait dialog and starts the purchase of G.sku.
 */
class LoadRunnable implements Runnable {
    final ActivityPaymentCafeBazar activity;
    final Dialog dialog;
    final PurchaseResultListener listener;

    LoadRunnable(ActivityPaymentCafeBazar activity, Dialog dialog, PurchaseResultListener listener) {
        this.activity = activity;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void run() {
        dialog.dismiss();
        // G.iabHelper must already be set, as G.queryInventory does. The request code 0 and the
        // payload string are passed through unchanged.
        G.iabHelper.launchPurchaseFlow(activity, G.sku, 0, listener, "EngineerAssistant");
    }
}
