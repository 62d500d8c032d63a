/*
 * Passes the resend reply's message code to ActivityUserActivation through postMessage, where
 * ActivationMessageUpdater turns it into UI. An unparseable reply posts 101, a transport error
 * posts 102, and a null reply posts nothing.
 */
package user;

import android.util.Log;

import modules.HttpCallback;

import org.json.JSONObject;

class ResendCodeCallback implements HttpCallback {

    final ResendCodeTask task;

    ResendCodeCallback(ResendCodeTask task) {
        this.task = task;
    }

    @Override
    public void onStatusChanged(boolean state) {

    }

    @Override
    public void onResponse(String response) {

        Log.i("LOG", "NetReSendActivationCode Data = " + response);

        if (response == null) {
            return;
        }

        try {

            JSONObject data = new JSONObject(response);
            // Nothing is stored here; every parsed code goes straight to the activity, unlike in
            // the activation callback.
            int msgId = Integer.parseInt(data.getString("msg"));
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
