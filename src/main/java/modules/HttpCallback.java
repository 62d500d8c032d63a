package modules;

/**
 * The answer of an HttpRequest: onStatusChanged(true) and onResponse(body) after a successful reply,
 * onError(code) otherwise (the HTTP status, or -1 when no reply came).
 */
public interface HttpCallback {

    void onStatusChanged(boolean ok);

    void onResponse(String body);

    void onError(int code);
}
