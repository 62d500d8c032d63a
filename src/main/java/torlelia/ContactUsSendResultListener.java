/*
 * Turns the result of the contact form's HTTP send into UI updates posted to G.handler.
 * onStatusChanged posts the success runnable whatever linkValid is, onError posts the failure
 * runnable, and the response body is ignored.
 */
package torlelia;

import ir.torlelia.lab.G;

import modules.HttpCallback;

class ContactUsSendResultListener implements HttpCallback {

    final ActivityContactUs contactUsActivity;

    ContactUsSendResultListener(ActivityContactUs contactUsActivity) {
        this.contactUsActivity = contactUsActivity;
    }

    @Override
    public void onStatusChanged(boolean linkValid) {
        G.handler.post(new ContactUsSuccessRunnable(this));
    }

    @Override
    public void onResponse(String s) {
    }

    @Override
    public void onError(int responseCode) {
        G.handler.post(new ContactUsFailureRunnable(this));
    }

}
