/*
 * Handles the server's reply to BazarUpdateRequest. It closes the progress dialog on error or
 * response, parses a numeric msg field from the JSON body, and posts a PaymentResultToast carrying
 * that number to the main-thread handler.
 */
package ir.torlelia.lab;

import android.util.Log;

import modules.HttpCallback;

import org.json.JSONObject;

class BazarUpdateResponseListener implements HttpCallback {

    final BazarUpdateRequest parent;

    BazarUpdateResponseListener(BazarUpdateRequest parent) {
        this.parent = parent;
    }

    @Override
    public void onStatusChanged(boolean cancelled) {

    }

    @Override
    public void onError(int code) {
        parent.preferences.dialog.dismiss();
        Log.i("LOG", "NetBazarUpdate - onFail");
    }

    @Override
    public void onResponse(String response) {
        // The dialog is dismissed before parsing, so it closes even when the body is null or
        // malformed.
        parent.preferences.dialog.dismiss();
        if (response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // msg must hold an integer; a missing key, a bad JSON body or non-numeric text
                // lands in the catch and is only logged.
                final int check = Integer.parseInt(jsonObject.getString("msg"));
                G.handler.post(new PaymentResultToast(this, check));
            } catch (Exception e) {
                Log.i("LOG", "NetBazarUpdate - Exception");
            }
        }
    }
}
