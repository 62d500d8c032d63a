/*
 * Sends the same user-info request as FetchUserInfoTask: the token plus a fixed product id, with
 * 2000 ms timeouts. It also carries a UserInfoCallback, which RefreshUserInfoCallback reads from
 * this task to report premium status once the reply is parsed.
 */
package user;

import callbacks.UserInfoCallback;

import ir.torlelia.lab.G;

import java.util.ArrayList;

import modules.HttpRequest;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class RefreshUserInfoTask implements Runnable {

    final ActivityUser activity;
    /**
     * Reached through the task by RefreshUserInfoCallback and invoked only for reply code 8.
     */
    final UserInfoCallback callback;

    RefreshUserInfoTask(ActivityUser activity, UserInfoCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {

        HttpRequest request = new HttpRequest();
        RefreshUserInfoCallback httpCallback = new RefreshUserInfoCallback(this);

        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("userToken", G.userToken));
        params.add(new BasicNameValuePair("productId", "3"));

        request.setUrl("https://members.example/api/GetInfoUser/")
                .setParams(params)
                .setCallback(httpCallback)
                .setConnectTimeout(2000)
                .setReadTimeout(2000)
                .execute();
    }
}
