/*
 * Asks the server to send a new activation code to G.userMobile. Only the mobile number is sent,
 * with 2000 ms connect and read timeouts, and the reply goes to ResendCodeCallback.
 */
package user;

import ir.torlelia.lab.G;

import java.util.ArrayList;

import modules.HttpRequest;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class ResendCodeTask implements Runnable {

    final ActivityUserActivation activity;

    ResendCodeTask(ActivityUserActivation activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        HttpRequest request = new HttpRequest();
        ResendCodeCallback callback = new ResendCodeCallback(this);

        ArrayList<NameValuePair> params = new ArrayList<>();
        // Joining with "" makes any value type a string; null is sent as "null".
        params.add(new BasicNameValuePair("mobile", "" + G.userMobile));

        request.setUrl("https://members.example/api/Resend/")
                .setParams(params)
                .setCallback(callback)
                .setConnectTimeout(2000)
                .setReadTimeout(2000)
                .execute();
    }
}
