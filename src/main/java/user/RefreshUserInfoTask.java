package user;

import account.UserInfoCallback;

import ir.torlelia.lab.G;

import java.util.ArrayList;

import modules.HttpRequest;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class RefreshUserInfoTask implements Runnable {

    final ActivityUser activity;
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

        request.url("http://members.example/api/GetInfoUser/")
                .params(params)
                .callback(httpCallback)
                .connectTimeout(2000)
                .readTimeout(2000)
                .send();
    }
}
