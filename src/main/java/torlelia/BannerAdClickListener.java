/*
 * Handles a tap on a store banner by opening the ad's url through an ACTION_VIEW intent, then
 * reporting the ad's code to the ad server. The report uses a 2-second connect timeout and a
 * 2-second read timeout. StoreFragment creates one of these for each banner it adds.
 */
package torlelia;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;

import app.model.AdInfo;

import modules.HttpRequest;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class BannerAdClickListener implements View.OnClickListener {

    final AdInfo adItem;
    final StoreFragment storeFragment;

    BannerAdClickListener(StoreFragment storeFragment, AdInfo adItem) {
        this.storeFragment = storeFragment;
        this.adItem = adItem;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(adItem.url));
            storeFragment.startActivity(browserIntent);
            // The report is built only after startActivity returns. If parsing the url or
            // launching the intent throws, the empty catch swallows it and no report is sent.
            HttpRequest adRequest = new HttpRequest();
            ArrayList<NameValuePair> adRequestParams = new ArrayList<>();
            adRequestParams.add(new BasicNameValuePair("code", "" + adItem.code));
            adRequest.setUrl("http://adserver.example/api/service-lab.php?action=updateAds").setParams(adRequestParams).setConnectTimeout(2000).setReadTimeout(2000).execute();
        } catch (Exception ignored) {
        }
    }

}
