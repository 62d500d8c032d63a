/*
 * Shows a long toast with a fixed activation message over the premium screen, then finishes that
 * screen. PaymentResultListener posts it after a successful payment.
 */
package torlelia;

import android.widget.Toast;

class ActivationSuccessToast implements Runnable {

    final PaymentResultListener parent;

    ActivationSuccessToast(PaymentResultListener paymentResultListener) {
        parent = paymentResultListener;
    }

    @Override
    public void run() {
        Toast.makeText(parent.activity, "برنامه با موفقیت فعال شد.", Toast.LENGTH_LONG).show();
        parent.activity.finish();
    }
}
