/*
 * Runnable that submits a referral code to the coin service. It reads the code from the activity's
 * input, upper-cases and normalizes it, and sends it with the user token, product id and the two
 * prize amounts from G; the reply goes through an InsertRefereeCallback to the activity.
 */
package coin;

import ir.torlelia.lab.G;

import java.util.ArrayList;

import modules.AssetCopier;
import modules.HttpRequest;

import org.apache.http.message.BasicNameValuePair;

class InsertRefereeTask implements Runnable {
    final ActivityReferApp activity;

    InsertRefereeTask(ActivityReferApp mReferApp) {
        activity = mReferApp;
    }

    @Override
    public void run() {
        HttpRequest httpRequest = new HttpRequest();
        InsertRefereeCallback callback = new InsertRefereeCallback(this);
        ArrayList params = new ArrayList<>();
        // Upper-casing comes before normalize, so "epm-ab12" is sent as the normalized form of
        // "EPM-AB12".
        String encodedReferee = AssetCopier.normalize(activity.codeInput.getText().toString().toUpperCase());

        params.add(new BasicNameValuePair("user_token", G.userToken));
        params.add(new BasicNameValuePair("product_id", "3"));
        params.add(new BasicNameValuePair("referee", encodedReferee));
        // Prize values come from G as loaded by CoinPrefs, 5 and 15 by default.
        params.add(new BasicNameValuePair("user_earn", "" + G.userCoinPrize));
        params.add(new BasicNameValuePair("referee_earn", "" + G.referCoinPrize));

        httpRequest.setUrl("https://coins.example/api/service-lab.php?action=insertReferee")
                .setParams(params)
                .setCallback(callback)
                .setConnectTimeout(2000)
                .setReadTimeout(2000)
                .execute();
    }
}
