/*
 * Shows the sent state on the contact screen by putting the fixed success text into statusView in
 * green and making it visible.
 */
package torlelia;

import android.graphics.Color;
import android.view.View;

class ContactUsSuccessRunnable implements Runnable {

    final ContactUsSendResultListener sendResultListener;

    ContactUsSuccessRunnable(ContactUsSendResultListener sendResultListener) {
        this.sendResultListener = sendResultListener;
    }

    @Override
    public void run() {
        sendResultListener.contactUsActivity.statusView.setText("پیام شما با موفقیت ارسال شد.");
        sendResultListener.contactUsActivity.statusView.setTextColor(Color.parseColor("#19BC01"));
        sendResultListener.contactUsActivity.statusView.setVisibility(View.VISIBLE);
        // Only the subject and message inputs are cleared; any other field in the form keeps its
        // entered value for the next message.
        sendResultListener.contactUsActivity.subjectInput.setText("");
        sendResultListener.contactUsActivity.messageInput.setText("");
    }

}
