/*
 * Shows the send-failure state on the contact screen by setting statusView to the fixed failure
 * text, painting it red and making it visible. ContactUsSendResultListener posts this from
 * onError.
 */
package torlelia;

import android.graphics.Color;
import android.view.View;

class ContactUsFailureRunnable implements Runnable {

    final ContactUsSendResultListener sendResultListener;

    ContactUsFailureRunnable(ContactUsSendResultListener sendResultListener) {
        this.sendResultListener = sendResultListener;
    }

    @Override
    public void run() {
        sendResultListener.contactUsActivity.statusView.setText("پیام ارسال نشد. دوباره تلاش نمایید.");
        sendResultListener.contactUsActivity.statusView.setTextColor(Color.parseColor("#FF0000"));
        sendResultListener.contactUsActivity.statusView.setVisibility(View.VISIBLE);
    }

}
