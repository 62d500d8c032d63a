/*
 * Sends the entered activation code to the server. run builds a form of eight name/value pairs
 * from G.userMobile, the activity's code and the device details held in activity.request, plus two
 * fixed ids. It executes an HttpRequest with 2000 ms connect and read timeouts, and the reply goes
 * to an ActivationResponseCallback, which reports back through the activity.
 */
package user;

import ir.torlelia.lab.G;

import java.util.ArrayList;

import modules.HttpRequest;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class ActivationRequestTask implements Runnable {

    final ActivityUserActivation activity;

    ActivationRequestTask(ActivityUserActivation activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        HttpRequest request = new HttpRequest();
        ActivationResponseCallback callback = new ActivationResponseCallback(this);

        // Joining each value to "" turns it into a string, so a null field is sent as the text
        // "null" rather than failing.
        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("mobile", "" + G.userMobile));
        params.add(new BasicNameValuePair("activationCode", "" + this.activity.code));
        // appid and osid are fixed literals, the same ones SignInRequestTask sends.
        params.add(new BasicNameValuePair("appid", "3"));
        params.add(new BasicNameValuePair("deviceId", "" + this.activity.request.deviceId));
        params.add(new BasicNameValuePair("appVersion", "" + this.activity.request.appVersion));
        params.add(new BasicNameValuePair("osid", "4"));
        params.add(new BasicNameValuePair("osVersion", "" + this.activity.request.osVersion));
        params.add(new BasicNameValuePair("mobileInfo", "" + this.activity.request.mobileInfo));

        request.setUrl("https://members.example/api/Activation/")
                .setParams(params)
                .setCallback(callback)
                .setConnectTimeout(2000)
                .setReadTimeout(2000)
                .execute();
    }
}
