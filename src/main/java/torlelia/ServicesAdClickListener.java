/*
 * Opens an ad's URL in whichever app handles ACTION_VIEW, then reports the clicked ad's code to
 * the updateAds endpoint.
 */
package torlelia;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import app.model.AdInfo;

import modules.HttpRequest;

class ServicesAdClickListener implements View.OnClickListener {

    final ActivityServices activity;
    final AdInfo ad;

    ServicesAdClickListener(ActivityServices services, AdInfo ad) {
        activity = services;
        this.ad = ad;
    }

    @Override
    public void onClick(View arg0) {

        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(ad.url));
            // If startActivity throws, the click report below is skipped and the exception is
            // swallowed by the empty catch.
            activity.startActivity(i);

            // report the click to the server
            HttpRequest request = new HttpRequest();

            ArrayList<NameValuePair>  postData = new ArrayList<>();
            postData.add(new BasicNameValuePair("code", "" + ad.code));

            // No callback is set, so the server's reply is never read. The connect and read
            // timeouts are each 2000 ms.
            request.setUrl("http://service-host.example/api/service-lab.php?action=updateAds")
                    .setParams(postData)
                    .setConnectTimeout(2000)
                    .setReadTimeout(2000)
                    .execute();
        } catch (Exception e) {
        }
    }
}
