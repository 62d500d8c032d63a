/*
 * Runs on the thread that fetchEvents starts and sends one request for the event list. The app id
 * is its single parameter, and the connect and read timeouts are both 2000 ms. The reply, or any
 * error, goes to a FetchResponseHandler that keeps this task, so the result can reach its
 * EventManager.
 */
package calendar;

import java.util.ArrayList;

import modules.HttpCallback;
import modules.HttpRequest;

import org.apache.http.message.BasicNameValuePair;

//------------------------------------------------------------
// Read Events from URL
//------------------------------------------------------------
class FetchEventsTask implements Runnable {
    final EventManager manager;

    FetchEventsTask(EventManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        HttpRequest request = new HttpRequest();
        HttpCallback handler = new FetchResponseHandler(this);
        ArrayList params = new ArrayList();
        params.add(new BasicNameValuePair("appid", "YOUR_APP_ID"));
        request.setUrl("http://events.example/api/service.php?action=readEvents")
                .setParams(params)
                .setCallback(handler)
                .setConnectTimeout(2000)
                .setReadTimeout(2000)
                .execute();
    }
}
