/*
 * Runnable that turns a result code into a long toast with a fixed Persian message. Code 23 also
 * starts an ActivityUser load before the toast is shown.
 */
package ir.torlelia.lab;

import android.widget.Toast;

import user.ActivityUser;

class PaymentResultToast implements Runnable {

    final BazarUpdateResponseListener host;
    final int code;

    PaymentResultToast(BazarUpdateResponseListener host, int code) {
        this.host = host;
        this.code = code;
    }

    @Override
    public void run() {
        String msg;
        switch (code) {
            // Only codes 15 and 23 have their own messages. Every other code, including zero and
            // negatives, falls to the default message.
            case 15:
                msg = "شما وارد حساب کاربری خود نشده اید.";
                break;
            case 23:
                new ActivityUser().startLoad();
                msg = "اطلاعات خرید با موفقیت بازیابی شد.";
                break;
            default:
                msg = "بازیابی انجام نشد. لطفا بعدا تلاش کنید.";
                break;
        }
        Toast.makeText(G.context, msg, Toast.LENGTH_LONG).show();
    }
}
