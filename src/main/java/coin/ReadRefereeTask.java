/*
 * Runnable that asks the coin service for the user's referral state, sending the user token and
 * fixed product and OS ids; a ReadRefereeCallback passes the reply's status to the referral
 * activity.
 */
package coin;

import ir.torlelia.lab.G;

import java.util.ArrayList;

import modules.HttpRequest;

import org.apache.http.message.BasicNameValuePair;

class ReadRefereeTask implements Runnable {
    final ActivityReferApp activity;

    ReadRefereeTask(ActivityReferApp mReferApp) {
        activity = mReferApp;
    }

    @Override
    public void run() {
        HttpRequest httpRequest = new HttpRequest();
        ReadRefereeCallback callback = new ReadRefereeCallback(this);
        ArrayList params = new ArrayList<>();

        params.add(new BasicNameValuePair("user_token", G.userToken));
        params.add(new BasicNameValuePair("product_id", "3"));
        params.add(new BasicNameValuePair("os_id", "4"));

        // Connect and read timeouts are each 2000 ms; the reply is handled by the callback built
        // above.
        httpRequest.setUrl("https://coins.example/api/service-lab.php?action=readReferee")
                .setParams(params)
                .setCallback(callback)
                .setConnectTimeout(2000)
                .setReadTimeout(2000)
                .execute();
    }
}
