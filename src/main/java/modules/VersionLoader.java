package modules;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * Asks the server for the version list and app settings; VersionResponseHandler stores the reply.
 */
public class VersionLoader implements Runnable {

    @Override
    public void run() {
        ArrayList params = new ArrayList<>();
        params.add(new BasicNameValuePair("appid", "3"));

        new HttpRequest().setUrl("https://labserver.example/api/service-lab.php?action=readVersion").setParams(params)
                .setCallback(new VersionResponseHandler(this)).setConnectTimeout(2000).setReadTimeout(2000).execute();
    }
}
