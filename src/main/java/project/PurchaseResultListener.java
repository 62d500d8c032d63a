/*
 * Receives the result of an in-app purchase for the payment activity. A failed result is logged,
 * shown in a toast and closes the activity. A success whose SKU equals G.sku marks the user
 * premium in Preferences, shows a toast and closes the activity. Any other SKU leaves the activity
 * open.
 */
package project;

import android.util.Log;
import android.widget.Toast;

import billing.IabResult;
import billing.Purchase;
import billing.IabPurchaseListener;

import ir.torlelia.lab.G;
import ir.torlelia.lab.Preferences;

class PurchaseResultListener implements IabPurchaseListener {

    final ActivityPaymentCafeBazar activity;

    PurchaseResultListener(ActivityPaymentCafeBazar activity) {
        this.activity = activity;
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        if (result.isFailure()) {
            Log.d("PAYMENT", "Error purchasing: " + result);
            Toast.makeText(G.context, "پرداخت انجام نشد لطفا مجددا سعی کنید", Toast.LENGTH_LONG).show();
            activity.finish();
            return;
        }

        if (purchase.getSku().equals(G.sku)) {
            Preferences.setPremiumUser(true);
            Toast.makeText(G.context, "با تشکر ، شما با موفقیت به کاربر ویژه ارتقا پیدا کردید", Toast.LENGTH_LONG).show();
            activity.finish();
        }
    }
}
