/*
 * Sends the stored store purchase token and the user token to the server's update endpoint on
 * whatever thread runs it. The reply goes to a BazarUpdateResponseListener built around this
 * object, which closes the Preferences dialog and reports the result.
 */
package ir.torlelia.lab;

import java.util.ArrayList;

import modules.HttpCallback;
import modules.HttpRequest;

import org.apache.http.message.BasicNameValuePair;

class BazarUpdateRequest implements Runnable {

    /**
     * Held so the response listener can reach the activity's dialog through parent.preferences.
     */
    final Preferences preferences;

    BazarUpdateRequest(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void run() {

        HttpRequest httpRequest = new HttpRequest();
        HttpCallback httpCallback = new BazarUpdateResponseListener(this);

        ArrayList params = new ArrayList<>();
        // Both tokens are concatenated with an empty string, so a null value is sent as the text
        // null instead of throwing.
        params.add(new BasicNameValuePair("userToken", G.userToken + ""));
        params.add(new BasicNameValuePair("eaActive", G.bazarToken + ""));
        params.add(new BasicNameValuePair("laActive", ""));
        params.add(new BasicNameValuePair("aaActive", ""));

        // Connect and read timeouts are 2000 ms each.
        httpRequest.setUrl("https://members.labapp.example/api/BazarUpdate/").setParams(params).setCallback(httpCallback)
                .setConnectTimeout(2000).setReadTimeout(2000).execute();
    }
}
