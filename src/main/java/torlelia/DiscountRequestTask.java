/*
 * Sends the premium screen's discount code to the readDiscount endpoint and routes the reply to
 * DiscountResponseHandler, which records the outcome on the activity. The POST carries product id
 * 3, the code, os 4 and the app version name.
 */
package torlelia;

import java.util.ArrayList;

import modules.AppInfo;
import modules.HttpCallback;
import modules.HttpRequest;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class DiscountRequestTask implements  Runnable {
    final ActivityPremiumUser activity;

    DiscountRequestTask(ActivityPremiumUser premiumUser) {
        activity = premiumUser;
    }

    @Override
    public void run() {
        HttpRequest request = new HttpRequest();
        HttpCallback callback = new DiscountResponseHandler(this);

        ArrayList<NameValuePair> postData = new ArrayList<>();
        postData.add(new BasicNameValuePair("productid", String.valueOf(3)));
        // Concatenating with "" turns any value into text, so a null code is sent as the string
        // "null".
        postData.add(new BasicNameValuePair("code", "" + activity.discountCode));
        postData.add(new BasicNameValuePair("os", String.valueOf(4)));
        postData.add(new BasicNameValuePair("version", AppInfo.getVersionName()));

        // The connect timeout and the read timeout are each 2000 ms.
        request.setUrl("http://service-host.example/api/service-lab.php?action=readDiscount")
                .setParams(postData)
                .setCallback(callback)
                .setConnectTimeout(2000)
                .setReadTimeout(2000)
                .execute();
    }
}
