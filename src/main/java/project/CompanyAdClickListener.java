/*
 * Click handler for one advertisement. It opens the ad's URL through a view intent on the host
 * activity, then posts the ad's code to the ad-update endpoint with 2000 ms connect and read
 * timeouts.
 */
package project;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;

import app.model.AdInfo;

import modules.HttpRequest;

import org.apache.http.message.BasicNameValuePair;

class CompanyAdClickListener implements View.OnClickListener
{
    final MobileWatcher host;
    final AdInfo ad;

    CompanyAdClickListener(MobileWatcher watcher, AdInfo adInfo) {
        host = watcher;
        ad = adInfo;
    }

    @Override
    public void onClick(View view) {
        // Any exception is discarded, including one from startActivity when nothing can open the
        // URL, and the click report is then skipped.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(ad.url));
            host.startActivity(intent);
            // report the click to the server
            HttpRequest httpRequest = new HttpRequest();
            ArrayList list = new ArrayList<>();
            list.add(new BasicNameValuePair("code", "" + ad.code));
            httpRequest.setUrl("http://company.example/api/service-lab.php?action=updateAds").setParams(list).setConnectTimeout(2000).setReadTimeout(2000).execute();
        } catch (Exception e) {
        }
    }
}
