/*
 * Requests the current user's info with the token in G.userToken and a fixed product id, using
 * 2000 ms connect and read timeouts. FetchUserInfoCallback then applies the reply for the same
 * ActivityUser.
 */
package user;

import ir.torlelia.lab.G;

import java.util.ArrayList;

import modules.HttpRequest;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class FetchUserInfoTask implements Runnable {

    final ActivityUser activity;

    FetchUserInfoTask(ActivityUser activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        HttpRequest request = new HttpRequest();
        // The task passes itself in so the callback can reach the activity through task.activity.
        FetchUserInfoCallback callback = new FetchUserInfoCallback(this);

        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("userToken", G.userToken));
        params.add(new BasicNameValuePair("productId", "3"));

        request.setUrl("https://members.example/api/GetInfoUser/")
                .setParams(params)
                .setCallback(callback)
                .setConnectTimeout(2000)
                .setReadTimeout(2000)
                .execute();
    }
}
