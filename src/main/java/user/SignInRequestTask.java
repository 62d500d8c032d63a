/*
 * Sends the login form to the sign-in endpoint. run gathers mobile, password and device details
 * from activity.request, adds the fixed app and OS ids, the eaActive value and two empty fields,
 * and executes an HttpRequest with 2000 ms timeouts. SignInResponseCallback reports the result
 * back through the activity's postStep.
 */
package user;

import java.util.ArrayList;

import modules.HttpRequest;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class SignInRequestTask implements Runnable {

    final ActivityUserLogin activity;

    SignInRequestTask(ActivityUserLogin activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        HttpRequest request = new HttpRequest();
        SignInResponseCallback callback = new SignInResponseCallback(this);

        ArrayList<NameValuePair> params = new ArrayList<>();
        // Each value is joined to "" so it is sent as a string; a null field goes out as "null".
        params.add(new BasicNameValuePair("mobile", "" + this.activity.request.mobile));
        params.add(new BasicNameValuePair("password", "" + this.activity.request.password));
        params.add(new BasicNameValuePair("appid", "3"));
        params.add(new BasicNameValuePair("deviceId", "" + this.activity.request.deviceId));
        params.add(new BasicNameValuePair("appVersion", "" + this.activity.request.appVersion));
        params.add(new BasicNameValuePair("osid", "4"));
        params.add(new BasicNameValuePair("osVersion", "" + this.activity.request.osVersion));
        params.add(new BasicNameValuePair("mobileInfo", "" + this.activity.request.mobileInfo));
        params.add(new BasicNameValuePair("eaActive", "" + this.activity.request.eaActive));
        // laActive and aaActive are always sent empty.
        params.add(new BasicNameValuePair("laActive", ""));
        params.add(new BasicNameValuePair("aaActive", ""));

        request.setUrl("https://members.example/api/SignIn/")
                .setParams(params)
                .setCallback(callback)
                .setConnectTimeout(2000)
                .setReadTimeout(2000)
                .execute();
    }
}
