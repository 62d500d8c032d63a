/*
 * When the payment callback reports success, posts ActivationSuccessToast to G.handler. A false
 * result is ignored and the premium screen stays open.
 */
package torlelia;

import ir.torlelia.lab.G;

import callbacks.UserInfoCallback;

class PaymentResultListener implements UserInfoCallback {
    final ActivityPremiumUser activity;

    PaymentResultListener(ActivityPremiumUser premiumUser) {
        activity = premiumUser;
    }

    @Override
    public void onPaymentResult(boolean result) {
        if (result)
            G.handler.post(new ActivationSuccessToast(this));
    }
}
