/*
 * Parses the activation reply and reports its message code back to ActivityUserActivation through
 * postMessage. For codes 8 and 16 it first stores the returned user id and token through
 * Preferences and copies G.userToken and G.userId into G.user. An unparseable reply becomes code
 * 101 and a transport error becomes code 102.
 */
package user;

import android.util.Log;

import ir.torlelia.lab.G;
import ir.torlelia.lab.Preferences;

import modules.HttpCallback;

import org.json.JSONObject;

class ActivationResponseCallback implements HttpCallback {

    final ActivationRequestTask task;

    ActivationResponseCallback(ActivationRequestTask task) {
        this.task = task;
    }

    @Override
    public void onStatusChanged(boolean state) {

    }

    @Override
    public void onResponse(String response) {

        // the response carries the user token, so its body is not logged
        Log.i("LOG", "UserActivation Data received");

        // A null response returns without posting anything, so the activity receives no message at
        // all.
        if (response == null) {
            return;
        }

        try {

            JSONObject data = new JSONObject(response);
            // msg is read with getString and parsed with Integer.parseInt, so a missing or
            // non-numeric value throws into the catch and posts 101.
            int msgId = Integer.parseInt(data.getString("msg"));

            // If userid or userToken is missing here, the exception skips postMessage(msgId), and
            // 101 is posted even though the code was 8 or 16.
            if (msgId == 8 || msgId == 16) {
                Preferences.setUserId(data.getString("userid"));
                Preferences.setUserToken(data.getString("userToken"));

                G.user.userToken = G.userToken;
                G.user.userId = G.userId;
            }

            task.activity.postMessage(msgId);

        } catch (Exception e) {
            task.activity.postMessage(101);
        }
    }

    @Override
    public void onError(int errorCode) {
        task.activity.postMessage(102);
    }
}
