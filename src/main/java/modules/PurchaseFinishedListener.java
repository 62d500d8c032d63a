/*
 * Reacts to the end of a purchase flow. On failure it shows an error toast, reports
 * premiumRequestCode to the submit listener and finishes the activity. On success for G.sku it
 * stores the premium flag, finishes the activity and reports stateOne.
 */
package modules;

import android.util.Log;

import torlelia.ActivityPremiumUser;

import ir.torlelia.lab.G;
import ir.torlelia.lab.Preferences;

class PurchaseFinishedListener implements billing.IabPurchaseListener {
    final ModulePaymentCafeBazar activity;

    PurchaseFinishedListener(ModulePaymentCafeBazar activity) {
        this.activity = activity;
    }

    @Override
    public void onIabPurchaseFinished(billing.IabResult result, billing.Purchase purchase) {

        if (result.isFailure()) {
            Log.d("PAYMENT", "Error purchasing: " + result);
            ModulePaymentCafeBazar.showToast("پرداخت انجام نشد لطفا مجددا سعی کنید");
            ActivityPremiumUser.submitListener.onPurchaseResult(activity.premiumRequestCode);
            activity.finish();
            return;
        } else if (purchase.getSku().equals(G.sku)) {
            ModulePaymentCafeBazar.showToast("با تشکر، خرید شما با موفقیت انجام شد");
            Preferences.setPremiumUser(true);
            activity.finish();
            ActivityPremiumUser.submitListener.onPurchaseResult(activity.stateOne);
        }
    }

}
