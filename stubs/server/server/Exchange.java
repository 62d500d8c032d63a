package server;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request as the stand-in server read it (host, path, the parameters of the query string and
 * of a form body) and the reply made for it.
 */
public final class Exchange {

    public final String method;
    public final String host;
    public final String path;
    public final String query;
    public final byte[] body;
    public final Map<String, String> headers;
    public final Map<String, String> params = new LinkedHashMap<>();

    Exchange(String method, String host, String path, String query, byte[] body, Map<String, String> headers) {
        this.method = method;
        this.host = host;
        this.path = path;
        this.query = query;
        this.body = body;
        this.headers = headers;
        addParams(query);
        String type = headers.getOrDefault("content-type", "");
        // A body with no Content-Type is also split into parameters here, where HTTP lets a
        // receiver treat an untyped body as application/octet-stream.
        if (body.length > 0 && (type.isEmpty() || type.startsWith("application/x-www-form-urlencoded"))) {
            addParams(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void addParams(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            // A name given more than once keeps only its last value, though a query string may
            // carry several values for one name.
            params.put(decode(name), decode(value));
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            // The payment page's body is plain text, not URL-encoded.
            return text;
        }
    }

    /** The parameter's value, or "" when it is absent. */
    public String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    public String url() {
        return host + path + (query == null ? "" : "?" + query);
    }

    /** The reply: status, content type and bytes. */
    public static final class Reply {
        public final int status;
        public final String type;
        public final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(Object value) {
            return text(Json.write(value), "application/json; charset=utf-8");
        }

        static Reply text(String text) {
            return text(text, "text/plain; charset=utf-8");
        }

        static Reply html(String html) {
            return text(html, "text/html; charset=utf-8");
        }

        static Reply text(String text, String type) {
            return new Reply(200, type, text.getBytes(StandardCharsets.UTF_8));
        }

        static Reply notFound(String what) {
            return new Reply(404, "text/plain; charset=utf-8", ("Not found: " + what).getBytes(StandardCharsets.UTF_8));
        }
    }
}
