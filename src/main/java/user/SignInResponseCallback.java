/*
 * Parses the sign-in reply and hands its message code to ActivityUserLogin.postStep, where
 * LoginMessageUpdater shows it. Only code 8 stores the returned user id and token through
 * Preferences and copies G.userToken and G.userId into G.user. Parse failures post 101, transport
 * errors post 102, and null replies post nothing.
 */
package user;

import android.util.Log;

import ir.torlelia.lab.G;
import ir.torlelia.lab.Preferences;

import modules.HttpCallback;

import org.json.JSONObject;

class SignInResponseCallback implements HttpCallback {

    final SignInRequestTask task;

    SignInResponseCallback(SignInRequestTask task) {
        this.task = task;
    }

    @Override
    public void onStatusChanged(boolean state) {

    }

    @Override
    public void onResponse(String response) {

        if (response == null) {
            return;
        }

        try {

            JSONObject data = new JSONObject(response);
            int msgId = Integer.parseInt(data.getString("msg"));

            // Unlike the activation callback, code 16 is not treated as success here.
            if (msgId == 8) {
                Preferences.setUserId(data.getString("userid"));
                Preferences.setUserToken(data.getString("userToken"));

                G.user.userToken = G.userToken;
                G.user.userId = G.userId;
            }

            // Posted after the storage step, so the credentials are already saved by the time code
            // 8 reaches the UI.
            this.task.activity.postStep(msgId);

        } catch (Exception e) {
            Log.i("LOG", "Exception");
            this.task.activity.postStep(101);
        }
    }

    @Override
    public void onError(int errorCode) {
        this.task.activity.postStep(102);
        Log.i("LOG", "onFail");
    }
}
