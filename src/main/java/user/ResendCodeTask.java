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
        params.add(new BasicNameValuePair("mobile", "" + G.mobile));

        request.url("http://members.example/api/Resend/")
                .params(params)
                .callback(callback)
                .connectTimeout(2000)
                .readTimeout(2000)
                .send();
    }
}
