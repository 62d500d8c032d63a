/*
 * Runnable that sends one earn record to the coin service for the coin activity: the user token,
 * fixed product and OS ids and the earned coin count. The reply goes to an InsertEarnCallback,
 * which reports back to the same activity.
 */
package coin;

import ir.torlelia.lab.G;

import java.util.ArrayList;

import modules.HttpRequest;

import org.apache.http.message.BasicNameValuePair;

class InsertEarnTask implements Runnable {
    final ActivityCoin activity;
    final int coinsEarned;

    InsertEarnTask(ActivityCoin mActivity, int coins) {
        activity = mActivity;
        coinsEarned = coins;
    }

    @Override
    public void run() {
        HttpRequest httpRequest = new HttpRequest();
        InsertEarnCallback callback = new InsertEarnCallback(this);
        ArrayList params = new ArrayList<>();

        params.add(new BasicNameValuePair("user_token", G.userToken));
        params.add(new BasicNameValuePair("product_id", "3"));
        params.add(new BasicNameValuePair("os_id", "4"));
        // The count goes as a decimal string, so 1 is sent as "1".
        params.add(new BasicNameValuePair("coin_earn", "" + coinsEarned));

        // Connect and read timeouts are each 2000 ms; the reply is handled by the callback built
        // above.
        httpRequest.setUrl("https://coins.example/api/service-lab.php?action=insertCoinsEarn")
                .setParams(params)
                .setCallback(callback)
                .setConnectTimeout(2000)
                .setReadTimeout(2000)
                .execute();
    }
}
