/*
 * Sends a form-encoded POST on a new background thread and hands the outcome to an HttpCallback on
 * the main thread. The caller configures the request through chained setters, and execute starts
 * it. request builds the body, sends it and reads the reply. Any 2xx status leads to
 * onStatusChanged(true) followed by onResponse, while every other status, and every exception,
 * leads to a single onError. deliver posts each answer through G.handler and drops it when no
 * callback is set.
 */
package modules;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import ir.torlelia.lab.G;

/**
 * A form-encoded POST on its own thread; the callback gets the reply on the main thread.
 */
public class HttpRequest {

    private String url;
    /**
     * Starts as an empty list; setParams(null) is also accepted and produces an empty body.
     */
    private ArrayList<? extends NameValuePair> params = new ArrayList<>();
    private HttpCallback callback;
    /**
     * Both timeouts are in milliseconds and apply to each request that is run.
     */
    private int connectTimeout = 2000;
    private int readTimeout = 2000;

    public HttpRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public HttpRequest setParams(ArrayList<? extends NameValuePair> params) {
        this.params = params;
        return this;
    }

    public HttpRequest setCallback(HttpCallback callback) {
        this.callback = callback;
        return this;
    }

    public HttpRequest setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public HttpRequest setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    public HttpRequest post(String url, ArrayList<? extends NameValuePair> params) {
        return setUrl(url).setParams(params).execute();
    }

    /**
     * Returns at once. Each call starts a new thread, so calling it twice sends the request twice.
     */
    public HttpRequest execute() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                request();
            }
        }).start();
        return this;
    }

    private void request() {
        // Stays -1 when an exception comes before a status is read, so onError(-1) means that no
        // reply arrived.
        int code = -1;
        try {
            StringBuilder body = new StringBuilder();
            if (params != null) {
                for (NameValuePair pair : params) {
                    // Names and values are URL-encoded with UTF-8, and a null value becomes empty.
                    // For example, ("q","x y") and ("n",null) give "q=x+y&n=".
                    if (body.length() > 0) body.append('&');
                    body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
                }
            }
            byte[] data = body.toString().getBytes("UTF-8");
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // The length is the UTF-8 byte count, not the character count, which matches what is
            // written below.
            connection.setFixedLengthStreamingMode(data.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(data);
            }
            code = connection.getResponseCode();
            // Integer division sends every status from 200 to 299 here. A 204 reply therefore
            // gives onResponse(""), while a 404 reply falls through to onError(404).
            if (code / 100 == 2) {
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) reply.write(buffer, 0, n);
                }
                final String text = reply.toString("UTF-8");
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        callback.onStatusChanged(true);
                        callback.onResponse(text);
                    }
                });
                // Returning here keeps the error branch below from also running after a success.
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Copied into a final variable so that the posted Runnable can read it.
        final int failure = code;
        deliver(new Runnable() {
            @Override
            public void run() {
                callback.onError(failure);
            }
        });
    }

    /**
     * With a null callback the request is fire-and-forget and nothing is posted.
     */
    private void deliver(Runnable answer) {
        if (callback != null) G.handler.post(answer);
    }
}
