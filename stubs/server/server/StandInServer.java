package server;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import server.Exchange.Reply;

/**
 * The one stand-in for every web service the app calls. It listens on a free loopback port and
 * becomes the JVM's HTTP and HTTPS proxy: plain requests are answered by host and path, and a
 * CONNECT is answered with 200 and then TLS with a certificate for the app's host names, which the
 * JVM is made to trust. The state (see {@link Backend}) is seeded from stubs/server/data.
 * <p>
 * Use: {@code StandInServer.start()} before the app runs, {@code StandInServer.stop()} after.
 * Each start begins with freshly seeded state.
 */
public final class StandInServer {

    /** Host names the app's code calls; they are the certificate's names. */
    static final List<String> HOSTS = Arrays.asList(
            "labserver.example", "members.example", "members.labapp.example", "members.service-host.example",
            "service-host.example", "app-site.example", "site.example", "members.site.example",
            "members.company.example", "company.example", "coins.example", "events.example", "app-server.example",
            "adserver.example", "www.files-host.example", "www.app-backend.example", "www.contentserver.example",
            "labapp.example", "app.example", "samplelab.example", "members.samplelab.example", "appmaker.example",
            "adpartner.example", "samair.ir", "mohandesinnews.ir", "www.nezam-khz.com", "localhost");

    private static final String[] PROXY_PROPERTIES = {
            "http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort", "http.nonProxyHosts"};

    private static StandInServer running;
    private static Backend backend;
    private static TlsCert tls;

    private final ServerSocket serverSocket;
    private final ThreadPoolExecutor workers;
    private final Thread acceptor;
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    private final Map<String, String> savedProperties = new HashMap<>();
    private final SSLSocketFactory savedFactory;
    private final HostnameVerifier savedVerifier;
    private final SSLContext savedDefault;

    private StandInServer() throws Exception {
        serverSocket = new ServerSocket();
        serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 64);
        // Up to 32 connection threads at once; more connections wait in a bounded queue.
        workers = new ThreadPoolExecutor(32, 32, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>(512), task -> {
            Thread thread = new Thread(task, "stand-in-server-connection");
            thread.setDaemon(true);
            return thread;
        });
        workers.allowCoreThreadTimeOut(true);
        for (String name : PROXY_PROPERTIES) {
            savedProperties.put(name, System.getProperty(name));
        }
        savedFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        savedVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        savedDefault = SSLContext.getDefault();
        String port = String.valueOf(serverSocket.getLocalPort());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", port);
        System.setProperty("http.nonProxyHosts", "");
        SSLContext.setDefault(tls.context);
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.context.getSocketFactory());
        HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> {
            try {
                Certificate[] chain = session.getPeerCertificates();
                return chain.length > 0 && tls.isOurs(chain[0]);
            } catch (Exception e) {
                return false;
            }
        });
        acceptor = new Thread(this::acceptLoop, "stand-in-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    // ---------------------------------------------------------------- lifecycle

    /**
     * Seeds fresh state and, if not yet running, binds a free loopback port and makes it the JVM's
     * proxy for http and https. Returns the port.
     */
    public static synchronized int start() {
        try {
            backend = new Backend(dataDir());
            if (running == null) {
                if (tls == null) {
                    tls = new TlsCert(HOSTS);
                }
                running = new StandInServer();
            }
            return running.serverSocket.getLocalPort();
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server failed to start", e);
        }
    }

    /** Closes the port and every open connection, and restores the proxy and TLS settings. */
    public static synchronized void stop() {
        if (running == null) {
            return;
        }
        StandInServer server = running;
        running = null;
        try {
            server.serverSocket.close();
        } catch (IOException ignored) {
        }
        for (Socket socket : server.open) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
        server.workers.shutdownNow();
        try {
            server.workers.awaitTermination(2, TimeUnit.SECONDS);
            server.acceptor.join(2000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        for (Map.Entry<String, String> property : server.savedProperties.entrySet()) {
            if (property.getValue() == null) {
                System.clearProperty(property.getKey());
            } else {
                System.setProperty(property.getKey(), property.getValue());
            }
        }
        SSLContext.setDefault(server.savedDefault);
        HttpsURLConnection.setDefaultSSLSocketFactory(server.savedFactory);
        HttpsURLConnection.setDefaultHostnameVerifier(server.savedVerifier);
    }

    /**
     * The seed data: the system property "standin.data", else stubs/server/data under the working
     * directory or one of its parents.
     */
    public static Path dataDir() {
        String property = System.getProperty("standin.data");
        if (property != null) {
            return Paths.get(property).toAbsolutePath().normalize();
        }
        Path dir = Paths.get("").toAbsolutePath();
        while (dir != null) {
            Path candidate = dir.resolve("stubs/server/data");
            if (Files.isDirectory(candidate)) {
                return candidate.normalize();
            }
            dir = dir.getParent();
        }
        throw new IllegalStateException("stubs/server/data not found; set -Dstandin.data");
    }

    private static synchronized Backend backend() {
        if (backend == null) {
            throw new IllegalStateException("StandInServer.start() was not called");
        }
        return backend;
    }

    // ---------------------------------------------------------------- what tests read and set

    /** The last activation code "sent by SMS" to this mobile (SignUp, Resend, SignIn of an inactive user). */
    public static String lastActivationCode(String mobile) {
        Backend b = backend();
        synchronized (b) {
            Backend.User user = b.byMobile(mobile);
            return user == null || user.code.isEmpty() ? null : user.code;
        }
    }

    private static Backend.User user(Backend b, String mobile) {
        Backend.User user = b.byMobile(mobile);
        if (user == null) {
            throw new IllegalArgumentException("no member with mobile " + mobile);
        }
        return user;
    }

    /** The member's id ("EPM-…"), which is also the referral code. */
    public static String userId(String mobile) {
        Backend b = backend();
        synchronized (b) {
            return user(b, mobile).userId;
        }
    }

    public static boolean isActivated(String mobile) {
        Backend b = backend();
        synchronized (b) {
            return user(b, mobile).activated;
        }
    }

    /** Every token issued to the member (seeded, Activation, SignIn). */
    public static List<String> tokens(String mobile) {
        Backend b = backend();
        synchronized (b) {
            List<String> list = new ArrayList<>();
            for (Map.Entry<String, Backend.User> entry : b.tokens.entrySet()) {
                if (entry.getValue().mobile.equals(mobile)) {
                    list.add(entry.getKey());
                }
            }
            return list;
        }
    }

    public static int coins(String mobile) {
        Backend b = backend();
        synchronized (b) {
            return user(b, mobile).coins;
        }
    }

    /** The end (epoch ms) of the premium time bought with coins; GetInfoUser's activeUntil. */
    public static long activeUntil(String mobile) {
        Backend b = backend();
        synchronized (b) {
            return user(b, mobile).activeUntil;
        }
    }

    /** GetInfoUser's LA_Premium: a paid (web payment or Bazaar) premium in force. */
    public static boolean isPremium(String mobile) {
        Backend b = backend();
        synchronized (b) {
            return user(b, mobile).premium();
        }
    }

    /** The referral code this member entered (insertReferee), or null. */
    public static String referrer(String mobile) {
        Backend b = backend();
        synchronized (b) {
            return user(b, mobile).referrer;
        }
    }

    /** Records a paid web payment for the token's member; the payment page's own Pay records none. */
    public static boolean recordPayment(String userToken, boolean lifetime, String discountCode) {
        return backend().recordPayment(userToken, lifetime, discountCode);
    }

    /** Clicks counted by updateAds for this ad code. */
    public static int adClicks(int code) {
        Backend b = backend();
        synchronized (b) {
            return b.adClicks.getOrDefault(code, 0);
        }
    }

    /** Every message stored by insertContactUs, with all its fields. */
    public static List<Map<String, String>> contactMessages() {
        Backend b = backend();
        synchronized (b) {
            return new ArrayList<>(b.contactMessages);
        }
    }

    /** Profiles stored by addUser, keyed by deviceId (or mobile). */
    public static Map<String, Map<String, String>> profiles() {
        Backend b = backend();
        synchronized (b) {
            return new LinkedHashMap<>(b.profiles);
        }
    }

    /** The service's visit count (updateServices). */
    public static int serviceVisits(int id) {
        Backend b = backend();
        synchronized (b) {
            for (Map<String, Object> service : b.services) {
                if (((Number) service.get("id")).intValue() == id) {
                    return ((Number) service.get("visit")).intValue();
                }
            }
            return -1;
        }
    }

    public static boolean isDiscountUsed(String code) {
        Backend b = backend();
        synchronized (b) {
            for (Map<String, Object> discount : b.discounts) {
                if (((String) discount.get("code")).equalsIgnoreCase(code.trim())) {
                    return Boolean.TRUE.equals(discount.get("used"));
                }
            }
            return false;
        }
    }

    /** UpdateVC of readVersion: builds below it must update. */
    public static void setUpdateVc(int versionCode) {
        setVersionField("UpdateVC", String.valueOf(versionCode));
    }

    /** Sets one field of the readVersion object (strings for VersionCode/UpdateVC/…, ints for the coin fields). */
    public static void setVersionField(String key, Object value) {
        Backend b = backend();
        synchronized (b) {
            b.version.put(key, value);
        }
    }

    /** Sets one field of the seeded event with this id ("dayOffset" counts days from Tehran's today). */
    public static void setEventField(int id, String key, Object value) {
        Backend b = backend();
        synchronized (b) {
            for (Map<String, Object> event : b.events) {
                if (((Number) event.get("id")).intValue() == id) {
                    event.put(key, value);
                }
            }
        }
    }

    /** The readEvents reply as it would be sent now. */
    public static List<Map<String, Object>> events() {
        Backend b = backend();
        synchronized (b) {
            return b.readEvents();
        }
    }

    /** Serves these bytes for any file path whose last segment is this name. */
    public static void putFile(String name, byte[] data) {
        Backend b = backend();
        synchronized (b) {
            b.extraFiles.put(name, data);
        }
    }

    /** "METHOD host/path?query" of every request served since start. */
    public static List<String> requestLog() {
        Backend b = backend();
        synchronized (b) {
            return new ArrayList<>(b.requestLog);
        }
    }

    // ---------------------------------------------------------------- connections

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            Socket socket;
            try {
                socket = serverSocket.accept();
            } catch (IOException e) {
                return;
            }
            open.add(socket);
            try {
                workers.execute(() -> serve(socket));
            } catch (RejectedExecutionException e) {
                close(socket);
            }
        }
    }

    private void close(Socket socket) {
        open.remove(socket);
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    private void serve(Socket socket) {
        Socket tunnel = null;
        try {
            socket.setSoTimeout(15000);
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            List<String> head = readHead(in);
            if (head == null) {
                return;
            }
            String[] line = head.get(0).split(" ");
            if (line.length < 2) {
                return;
            }
            if (line[0].equalsIgnoreCase("CONNECT")) {
                String target = line[1];
                int colon = target.lastIndexOf(':');
                String host = colon < 0 ? target : target.substring(0, colon);
                int port = colon < 0 ? 443 : Integer.parseInt(target.substring(colon + 1));
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                // Unlike a real proxy, a CONNECT is not relayed to host:port; the server
                // acknowledges it and itself plays the TLS server for that host, so the port is
                // only passed to createSocket and each tunnelled request is answered by the
                // backend.
                SSLSocket ssl = (SSLSocket) tls.context.getSocketFactory().createSocket(socket, host, port, true);
                tunnel = ssl;
                open.add(ssl);
                ssl.setUseClientMode(false);
                ssl.startHandshake();
                InputStream sslIn = new BufferedInputStream(ssl.getInputStream());
                List<String> inner = readHead(sslIn);
                if (inner != null) {
                    answer(inner, sslIn, ssl.getOutputStream(), host);
                }
            } else {
                answer(head, in, out, null);
            }
        } catch (Exception e) {
            if (running != null) {
                System.out.println("[stand-in server] " + e);
            }
        } finally {
            if (tunnel != null) {
                close(tunnel);
            }
            close(socket);
        }
    }

    /** Reads the request line and headers; null at end of stream. */
    private static List<String> readHead(InputStream in) throws IOException {
        List<String> lines = new ArrayList<>();
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        while (true) {
            int c = in.read();
            if (c < 0) {
                return null;
            }
            if (c == '\n') {
                String text = line.toString("ISO-8859-1");
                if (text.endsWith("\r")) {
                    text = text.substring(0, text.length() - 1);
                }
                line.reset();
                if (text.isEmpty()) {
                    if (lines.isEmpty()) {
                        continue;
                    }
                    return lines;
                }
                lines.add(text);
            } else {
                line.write(c);
            }
        }
    }

    private static void answer(List<String> head, InputStream in, OutputStream out, String tunnelHost) throws IOException {
        String[] line = head.get(0).split(" ");
        String method = line[0].toUpperCase(Locale.ROOT);
        Map<String, String> headers = new HashMap<>();
        for (String header : head.subList(1, head.size())) {
            int colon = header.indexOf(':');
            if (colon > 0) {
                // A header name that appears more than once keeps only its last value, where HTTP
                // treats repeated fields as one comma-separated list.
                headers.put(header.substring(0, colon).trim().toLowerCase(Locale.ROOT), header.substring(colon + 1).trim());
            }
        }
        // No interim 100 Continue reply is ever sent, as HTTP/1.1 servers do for a request
        // carrying Expect: 100-continue; the body is simply read when it arrives.
        byte[] body = readBody(in, headers);
        String target = line[1];
        String host;
        String rawPath;
        if (target.startsWith("http://") || target.startsWith("https://")) {
            URI uri = URI.create(target);
            host = uri.getHost();
            rawPath = uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
        } else {
            host = tunnelHost != null ? tunnelHost : headers.getOrDefault("host", "localhost");
            rawPath = target;
        }
        if (host.contains(":") && !host.startsWith("[")) {
            host = host.substring(0, host.indexOf(':'));
        }
        int question = rawPath.indexOf('?');
        String path = question < 0 ? rawPath : rawPath.substring(0, question);
        String query = question < 0 ? null : rawPath.substring(question + 1);
        if (path.isEmpty()) {
            path = "/";
        }
        Exchange exchange = new Exchange(method, host.toLowerCase(Locale.ROOT), path, query, body, headers);
        Reply reply;
        try {
            reply = backend().handle(exchange);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        // Any status but 200 and 404 gets the reason phrase "Error", for example "500 Error",
        // instead of the standard phrase; only the text differs, not the code.
        String status = reply.status == 200 ? "200 OK" : reply.status == 404 ? "404 Not Found" : reply.status + " Error";
        // Each connection carries one request and is closed after the reply, unlike HTTP/1.1's
        // default of keeping it open; the Connection: close header tells the client so.
        String response = "HTTP/1.1 " + status + "\r\n"
                + "Content-Type: " + reply.type + "\r\n"
                + "Content-Length: " + reply.body.length + "\r\n"
                + "Connection: close\r\n\r\n";
        out.write(response.getBytes(StandardCharsets.ISO_8859_1));
        if (!method.equals("HEAD")) {
            out.write(reply.body);
        }
        out.flush();
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            while (true) {
                StringBuilder size = new StringBuilder();
                for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) {
                    size.append((char) c);
                }
                String hex = size.toString().trim();
                int semicolon = hex.indexOf(';');
                int length = Integer.parseInt(semicolon < 0 ? hex : hex.substring(0, semicolon), 16);
                if (length == 0) {
                    // The trailer: header lines up to an empty line.
                    for (int c = in.read(), n = 0; c >= 0; c = in.read()) {
                        if (c == '\n') {
                            if (n == 0) {
                                break;
                            }
                            n = 0;
                        } else if (c != '\r') {
                            n++;
                        }
                    }
                    return body.toByteArray();
                }
                body.write(readFully(in, length));
                // These two reads drop the CRLF after each chunk's data without checking that it
                // is one.
                in.read();
                in.read();
            }
        }
        String length = headers.get("content-length");
        if (length != null) {
            body.write(readFully(in, Integer.parseInt(length.trim())));
        }
        return body.toByteArray();
    }

    private static byte[] readFully(InputStream in, int length) throws IOException {
        byte[] data = new byte[length];
        int done = 0;
        while (done < length) {
            int n = in.read(data, done, length - done);
            if (n < 0) {
                throw new IOException("body cut short");
            }
            done += n;
        }
        return data;
    }

    /** Starts the server and waits until Enter is pressed (for trying it by hand). */
    public static void main(String[] args) throws IOException {
        int port = start();
        System.out.println("stand-in server on 127.0.0.1:" + port + " (data " + dataDir() + "); press Enter to stop");
        System.in.read();
        stop();
    }
}
