/*
 * Converts the sign-up reply into a code for ActivityUserRegistration.showResult: the JSON "msg"
 * field read as an integer, 101 if the reply cannot be parsed, and 102 on a request error. On code
 * 13 the returned smsActivation is kept in G.user for later sign-up requests. A null reply leads
 * to no showResult call.
 */
package user;

import android.util.Log;

import ir.torlelia.lab.G;

import modules.HttpCallback;

import org.json.JSONObject;

class RegistrationCallback implements HttpCallback {

    final ActivityUserRegistration registration;

    RegistrationCallback(ActivityUserRegistration registration) {
        this.registration = registration;
    }

    @Override
    public void onResponse(String response) {
        Log.i("LOG", "REGISTRATION DATA RECEIVED");

        int code;

        if (response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                code = Integer.parseInt(jsonObject.getString("msg"));
                if (code == 13) {
                    G.user.smsActivation = jsonObject.getString("smsActivation");
                }
            } catch (Exception ex) {
                code = 101; // Parse Error
            }

            registration.showResult(code);
        }
    }

    @Override
    public void onError(int error) {
        Log.i("LOG", "REGISTRATION FAIL");
        registration.showResult(102);
    }

    @Override
    public void onStatusChanged(boolean isLoading) { }
}
