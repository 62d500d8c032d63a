package torlelia;

import ir.torlelia.lab.G;

import callbacks.PaymentResultCallback;

/**
 * Acts only on a successful payment. A false result does nothing.
 */
class PaymentResultListener implements PaymentResultCallback {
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
