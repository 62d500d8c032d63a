/*
 * Answers HTTP requests from in-memory state that the constructor seeds from config, services,
 * groups, companies, events, discounts and users JSON files in the data directory. handle routes
 * by path: service.php and service-lab.php go to the action named by the action parameter, /api/
 * names go to the member and payment endpoints, host-plus-path pairs listed in feeds serve feed
 * files, and last path segments containing a dot come from extraFiles or the files folder. Members
 * are found by mobile, user id or a token that sign-in and activation add to tokens. handle,
 * recordPayment and markDiscountUsed synchronize on the instance.
 */
package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import server.Exchange.Reply;

/**
 * The state and the endpoints of the stand-in server: users, activation codes, tokens, coins,
 * referees, discount codes, payments, services, ads, events, contact messages, feeds and files.
 * It is seeded from the files in the data directory and kept in memory.
 */
final class Backend {

    /** Tehran time, in which "today" and event days are counted. */
    static final ZoneOffset TEHRAN = ZoneOffset.ofHoursMinutes(3, 30);
    static final long DAY = 86400000L;

    final Path dataDir;
    final Map<String, Object> version = new LinkedHashMap<>();
    final Map<String, Object> prices = new LinkedHashMap<>();
    final Map<String, String> feeds = new LinkedHashMap<>();
    final long activationMillis;
    final long coinPremiumMillis;
    final List<User> users = new ArrayList<>();
    final Map<String, User> tokens = new HashMap<>();
    final List<Map<String, Object>> services;
    final List<Map<String, Object>> groups;
    final List<Map<String, Object>> companies;
    final List<Map<String, Object>> events;
    final List<Map<String, Object>> discounts;
    final Map<Integer, Integer> adClicks = new HashMap<>();
    final List<Map<String, String>> contactMessages = new ArrayList<>();
    final Map<String, Map<String, String>> profiles = new LinkedHashMap<>();
    final Map<String, byte[]> extraFiles = new HashMap<>();
    final List<String> requestLog = new ArrayList<>();
    private final Random random = new SecureRandom();
    private int nextUserNumber = 1001;

    /** One member: account, activation, token(s), coins, premium and referrer. */
    static final class User {
        String userId;
        String name = "";
        String email = "";
        String mobile;
        String passwordHash = "";
        String smsActivation = "";
        String deviceId = "";
        String eaActive = "";
        String picture = "";
        boolean activated;
        String code = "";
        long codeExpires;
        int coins;
        long activeUntil;
        long premiumUntil;
        boolean lifetime;
        String referrer;
        final List<long[]> earns = new ArrayList<>();

        boolean premium() {
            return lifetime || premiumUntil > System.currentTimeMillis();
        }
    }

    @SuppressWarnings("unchecked")
    Backend(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        Map<String, Object> config = (Map<String, Object>) read("config.json");
        version.putAll((Map<String, Object>) config.get("version"));
        prices.putAll((Map<String, Object>) config.get("prices"));
        for (Map.Entry<String, Object> feed : ((Map<String, Object>) config.get("feeds")).entrySet()) {
            feeds.put(feed.getKey(), (String) feed.getValue());
        }
        activationMillis = ((Number) config.get("activationSeconds")).longValue() * 1000L;
        coinPremiumMillis = ((Number) config.get("coinPremiumDays")).longValue() * DAY;
        services = (List<Map<String, Object>>) read("services.json");
        groups = (List<Map<String, Object>>) read("groups.json");
        companies = (List<Map<String, Object>>) read("companies.json");
        events = (List<Map<String, Object>>) read("events.json");
        discounts = (List<Map<String, Object>>) read("discounts.json");
        for (Object item : (List<Object>) read("users.json")) {
            Map<String, Object> seed = (Map<String, Object>) item;
            User user = new User();
            user.userId = (String) seed.get("userid");
            user.name = (String) seed.get("name");
            user.email = (String) seed.get("email");
            user.mobile = (String) seed.get("mobile");
            user.passwordHash = hash((String) seed.get("password"));
            user.activated = Boolean.TRUE.equals(seed.get("activated"));
            user.coins = ((Number) seed.get("coins")).intValue();
            users.add(user);
            if (seed.get("token") != null) {
                tokens.put((String) seed.get("token"), user);
            }
            nextUserNumber = Math.max(nextUserNumber, Integer.parseInt(user.userId.replaceAll("\\D", "")) + 1);
        }
    }

    private Object read(String name) throws IOException {
        return Json.parse(new String(Files.readAllBytes(dataDir.resolve(name)), StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- routing

    synchronized Reply handle(Exchange ex) {
        requestLog.add(ex.method + " " + ex.url());
        String lower = ex.path.toLowerCase(Locale.ROOT);
        if (lower.endsWith("/service-lab.php") || lower.endsWith("/service.php")) {
            return action(ex.param("action"), ex);
        }
        if (lower.startsWith("/api/")) {
            String name = lower.substring(5);
            while (name.endsWith("/")) {
                name = name.substring(0, name.length() - 1);
            }
            switch (name) {
                case "signup":
                    return Reply.json(signUp(ex));
                case "activation":
                    return Reply.json(activation(ex));
                case "resend":
                    return Reply.json(resend(ex));
                case "signin":
                    return Reply.json(signIn(ex));
                case "getinfouser":
                    return Reply.json(getInfoUser(ex));
                case "bazarupdate":
                    return Reply.json(bazarUpdate(ex));
                case "payment":
                    return Reply.html(paymentPage(ex));
                case "payment/pay":
                    return Reply.html(paymentDone(ex));
                default:
                    return Reply.notFound(ex.url());
            }
        }
        String feed = feeds.get(ex.host + ex.path);
        if (feed != null) {
            return file("feeds/" + feed, "application/rss+xml; charset=utf-8");
        }
        String name = ex.path.substring(ex.path.lastIndexOf('/') + 1);
        if (name.contains(".")) {
            try {
                name = java.net.URLDecoder.decode(name, "UTF-8");
            } catch (Exception ignored) {
            }
            byte[] data = extraFiles.get(name);
            if (data != null) {
                return new Reply(200, typeOf(name), data);
            }
            return file("files/" + name, typeOf(name));
        }
        return Reply.html("<html><head><meta charset=\"utf-8\"><title>" + ex.host + "</title></head>"
                + "<body><h3>" + ex.host + "</h3><p>" + ex.path + "</p></body></html>");
    }

    private Reply file(String name, String type) {
        Path path = dataDir.resolve(name).normalize();
        if (!path.startsWith(dataDir) || !Files.isRegularFile(path)) {
            return Reply.notFound(name);
        }
        try {
            return new Reply(200, type, Files.readAllBytes(path));
        } catch (IOException e) {
            return Reply.notFound(name);
        }
    }

    static String typeOf(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".pdf")) {
            return "application/pdf";
        } else if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (lower.endsWith(".gif")) {
            return "image/gif";
        } else if (lower.endsWith(".mp4")) {
            return "video/mp4";
        } else if (lower.endsWith(".xml")) {
            return "application/xml; charset=utf-8";
        } else if (lower.endsWith(".html") || lower.endsWith(".htm")) {
            return "text/html; charset=utf-8";
        }
        return "application/octet-stream";
    }

    private Reply action(String action, Exchange ex) {
        switch (action) {
            case "readVersion":
                return Reply.json(Collections.singletonList(version));
            case "readCoins":
                return Reply.json(readCoins(ex));
            case "insertCoinsEarn":
                return Reply.json(insertCoinsEarn(ex));
            case "insertCoinsUse":
                return Reply.json(insertCoinsUse(ex));
            case "readReferee":
                return Reply.json(readReferee(ex));
            case "insertReferee":
                return Reply.json(insertReferee(ex));
            case "readProductPrice":
                return Reply.json(prices);
            case "readDiscount":
                return Reply.json(Collections.singletonList(readDiscount(ex)));
            case "updateDiscount":
                return Reply.text(markDiscountUsed(ex.param("code")) ? "OK" : "0");
            case "readServices":
                return Reply.json(readServices(ex));
            case "readServicesGroup":
                return Reply.json(readServicesGroup(ex));
            case "updateServices":
                return Reply.text(updateServices(ex) ? "OK" : "0");
            case "updateAds":
                return Reply.text(updateAds(ex) ? "OK" : "0");
            case "insertContactUs":
                Map<String, String> message = new LinkedHashMap<>(ex.params);
                message.remove("action");
                contactMessages.add(message);
                return Reply.text("1");
            case "addUser":
                return Reply.json(addUser(ex));
            case "readCompanies":
                return readCompanies(ex);
            case "readEvents":
                return Reply.json(readEvents());
            default:
                return Reply.notFound("action " + action);
        }
    }

    // ---------------------------------------------------------------- members

    private static Map<String, Object> msg(int code) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("msg", String.valueOf(code));
        return reply;
    }

    User byMobile(String mobile) {
        for (User user : users) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    User byToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    User byUserId(String userId) {
        for (User user : users) {
            if (user.userId.equalsIgnoreCase(userId.trim())) {
                return user;
            }
        }
        return null;
    }

    private void newCode(User user) {
        user.code = String.valueOf(10000 + random.nextInt(90000));
        user.codeExpires = System.currentTimeMillis() + activationMillis;
        System.out.println("[stand-in server] activation code for " + user.mobile + ": " + user.code);
    }

    private String newToken(User user) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        tokens.put(token.toString(), user);
        return token.toString();
    }

    private Map<String, Object> loggedIn(User user) {
        Map<String, Object> reply = msg(8);
        reply.put("userid", user.userId);
        reply.put("userToken", newToken(user));
        return reply;
    }

    static String hash(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder out = new StringBuilder();
            for (byte b : digest) {
                out.append(String.format("%02x", b));
            }
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** 13 code sent (with smsActivation), 12 bad mobile, 11 already registered, 24 bad length. */
    private Map<String, Object> signUp(Exchange ex) {
        String mobile = ex.param("mobile").trim();
        String name = ex.param("name").trim();
        String password = ex.param("password");
        if (!mobile.matches("09\\d{9}")) {
            return msg(12);
        }
        if (name.length() < 3 || name.length() > 100 || (password.length() > 0 && password.length() < 8)) {
            return msg(24);
        }
        User user = byMobile(mobile);
        if (user != null && user.activated) {
            return msg(11);
        }
        if (user == null) {
            user = new User();
            user.mobile = mobile;
            user.userId = "EPM-" + nextUserNumber++;
            users.add(user);
        }
        user.name = name;
        user.email = ex.param("email").trim();
        user.passwordHash = hash(password);
        user.eaActive = ex.param("eaActive");
        user.smsActivation = "SA" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        newCode(user);
        Map<String, Object> reply = msg(13);
        reply.put("smsActivation", user.smsActivation);
        return reply;
    }

    /** 8 logged in (userid, userToken), 3 unknown mobile or wrong/expired code, 17 already activated. */
    private Map<String, Object> activation(Exchange ex) {
        User user = byMobile(ex.param("mobile").trim());
        if (user == null) {
            return msg(3);
        }
        if (user.activated) {
            return msg(17);
        }
        if (user.code.isEmpty() || !user.code.equals(ex.param("activationCode").trim())
                || System.currentTimeMillis() > user.codeExpires) {
            return msg(3);
        }
        user.activated = true;
        user.code = "";
        user.deviceId = ex.param("deviceId");
        return loggedIn(user);
    }

    /** 4 new code sent, 17 already activated, 3 unknown mobile. */
    private Map<String, Object> resend(Exchange ex) {
        User user = byMobile(ex.param("mobile").trim());
        if (user == null) {
            return msg(3);
        }
        if (user.activated) {
            return msg(17);
        }
        newCode(user);
        return msg(4);
    }

    /** 8 logged in, 6 unknown mobile or wrong password, 4 not activated yet (a new code is sent). */
    private Map<String, Object> signIn(Exchange ex) {
        User user = byMobile(ex.param("mobile").trim());
        if (user == null || !user.passwordHash.equals(hash(ex.param("password")))) {
            return msg(6);
        }
        if (!user.activated) {
            newCode(user);
            return msg(4);
        }
        user.deviceId = ex.param("deviceId");
        if (!ex.param("eaActive").isEmpty()) {
            user.eaActive = ex.param("eaActive");
        }
        return loggedIn(user);
    }

    /** 15 unknown token; 8 with every field of the user. */
    private Map<String, Object> getInfoUser(Exchange ex) {
        User user = byToken(ex.param("userToken"));
        if (user == null) {
            return msg(15);
        }
        Map<String, Object> reply = msg(8);
        reply.put("name", user.name);
        reply.put("mobile", user.mobile);
        reply.put("email", user.email);
        reply.put("userid", user.userId);
        reply.put("expireDate", expireDate(user));
        reply.put("barcode", user.userId.replaceAll("\\D", ""));
        reply.put("picture", user.picture);
        reply.put("LA_Premium", user.premium() ? 1 : 0);
        reply.put("coins", String.valueOf(user.coins));
        reply.put("activeUntil", String.valueOf(user.activeUntil));
        return reply;
    }

    static String expireDate(User user) {
        if (user.lifetime) {
            return "Lifetime";
        }
        if (user.premiumUntil <= 0) {
            return "";
        }
        return jalali(user.premiumUntil);
    }

    /** 23 a purchase the store holds (premium), 15 unknown token, 0 no purchase token or one the store doesn't hold. */
    private Map<String, Object> bazarUpdate(Exchange ex) {
        User user = byToken(ex.param("userToken"));
        if (user == null) {
            return msg(15);
        }
        String purchase = ex.param("eaActive").trim();
        if (purchase.isEmpty() || !billing.PaymentHelper.isRecorded(purchase)) {
            return msg(0);
        }
        user.eaActive = purchase;
        user.lifetime = true;
        return msg(23);
    }

    /** "1" new profile, "2" updated profile (keyed by deviceId, else mobile). */
    private Map<String, Object> addUser(Exchange ex) {
        String key = ex.param("deviceId").isEmpty() ? ex.param("mobile") : ex.param("deviceId");
        boolean known = profiles.containsKey(key);
        profiles.put(key, new LinkedHashMap<>(ex.params));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("Status", known ? "2" : "1");
        return reply;
    }

    // ---------------------------------------------------------------- payment

    private int price(boolean lifetime) {
        return Integer.parseInt(String.valueOf(prices.get(lifetime ? "PriceLifeTime" : "PriceOneYear")));
    }

    private String paymentPage(Exchange ex) {
        User user = byToken(ex.param("userToken"));
        if (user == null) {
            return page("خطا", "<p>کاربر یافت نشد. لطفا دوباره وارد شوید.</p>");
        }
        boolean lifetime = ex.param("isLifetime").equals("1");
        String code = ex.param("discountCode").trim();
        Map<String, Object> discount = checkDiscount(code, "4", null);
        int percent = Integer.parseInt((String) discount.get("percent"));
        int amount = price(lifetime) * (100 - percent) / 100;
        StringBuilder body = new StringBuilder();
        body.append("<p>").append(user.name).append(" (").append(user.userId).append(")</p>");
        body.append("<p>").append(lifetime ? "اشتراک مادام العمر" : "اشتراک یک ساله").append("</p>");
        if (percent > 0) {
            body.append("<p>تخفیف: ").append(percent).append("%</p>");
        }
        body.append("<p id=\"amount\">مبلغ: ").append(amount).append(" تومان</p>");
        body.append("<form method=\"post\" action=\"/api/Payment/pay\">")
                .append(hidden("userToken", ex.param("userToken")))
                .append(hidden("productCode", ex.param("productCode")))
                .append(hidden("discountCode", code))
                .append(hidden("isLifetime", lifetime ? "1" : "0"))
                .append("<button type=\"submit\">پرداخت</button></form>");
        return page("پرداخت", body.toString());
    }

    private static String hidden(String name, String value) {
        return "<input type=\"hidden\" name=\"" + name + "\" value=\"" + value.replace("\"", "&quot;") + "\"/>";
    }

    /** No payment gateway stands behind the page, so its Pay always answers unpaid. */
    private String paymentDone(Exchange ex) {
        return page("خطا", "<p>پرداخت انجام نشد.</p>");
    }

    private static String page(String title, String body) {
        return "<html dir=\"rtl\"><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }

    /** A paid purchase: premium for a year (or for life), and the discount code is used up. */
    synchronized boolean recordPayment(String token, boolean lifetime, String discountCode) {
        User user = byToken(token);
        if (user == null) {
            return false;
        }
        if (lifetime) {
            user.lifetime = true;
        } else {
            user.premiumUntil = Math.max(System.currentTimeMillis(), user.premiumUntil) + 365 * DAY;
        }
        if (discountCode != null && "1".equals(checkDiscount(discountCode, "4", null).get("status"))) {
            markDiscountUsed(discountCode);
        }
        return true;
    }

    // ---------------------------------------------------------------- coins and referees

    private static Map<String, Object> status(int code) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", code);
        return reply;
    }

    int versionInt(String key) {
        return Integer.parseInt(String.valueOf(version.get(key)));
    }

    private static int intParam(Exchange ex, String name) {
        try {
            return Integer.parseInt(ex.param(name).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** 1 with coin_balance; 2 unknown token. */
    private Map<String, Object> readCoins(Exchange ex) {
        User user = byToken(ex.param("user_token"));
        if (user == null) {
            return status(2);
        }
        Map<String, Object> reply = status(1);
        reply.put("coin_balance", user.coins);
        return reply;
    }

    static long startOfToday() {
        LocalDate today = Instant.ofEpochMilli(System.currentTimeMillis()).atOffset(TEHRAN).toLocalDate();
        return today.atStartOfDay().toInstant(TEHRAN).toEpochMilli();
    }

    /** 1 earned; 2 unknown token or today's limit reached; 0 bad amount. */
    private Map<String, Object> insertCoinsEarn(Exchange ex) {
        User user = byToken(ex.param("user_token"));
        if (user == null) {
            return status(2);
        }
        int amount = intParam(ex, "coin_earn");
        if (amount <= 0) {
            return status(0);
        }
        long today = startOfToday();
        int earnedToday = 0;
        for (long[] earn : user.earns) {
            if (earn[0] >= today) {
                earnedToday += (int) earn[1];
            }
        }
        if (earnedToday + amount > versionInt("coinsDailyLimit")) {
            return status(2);
        }
        user.earns.add(new long[]{System.currentTimeMillis(), amount});
        user.coins += amount;
        return status(1);
    }

    /** 1 spent, premium extended by the coin period; 2 unknown token, too few coins or below the price. */
    private Map<String, Object> insertCoinsUse(Exchange ex) {
        User user = byToken(ex.param("user_token"));
        int amount = intParam(ex, "coin_use");
        if (user == null || amount < versionInt("coinsToActive") || amount <= 0 || user.coins < amount) {
            return status(2);
        }
        user.coins -= amount;
        user.activeUntil = Math.max(System.currentTimeMillis(), user.activeUntil) + coinPremiumMillis;
        return status(1);
    }

    /** 1 this user has already given a referee code; 0 not yet (or unknown token). */
    private Map<String, Object> readReferee(Exchange ex) {
        User user = byToken(ex.param("user_token"));
        return status(user != null && user.referrer != null ? 1 : 0);
    }

    /** 1 ok (both get their prizes), 4 code not found, 5 own code, 6 already set, 0 unknown token. */
    private Map<String, Object> insertReferee(Exchange ex) {
        User user = byToken(ex.param("user_token"));
        if (user == null) {
            return status(0);
        }
        User owner = byUserId(ex.param("referee"));
        if (owner == null) {
            return status(4);
        }
        if (owner == user) {
            return status(5);
        }
        if (user.referrer != null) {
            return status(6);
        }
        user.referrer = owner.userId;
        user.coins += versionInt("userCoinPrize");
        owner.coins += versionInt("referCoinPrize");
        return status(1);
    }

    // ---------------------------------------------------------------- discounts

    private Map<String, Object> discount(String code) {
        String wanted = code == null ? "" : code.trim();
        for (Map<String, Object> discount : discounts) {
            if (((String) discount.get("code")).equalsIgnoreCase(wanted)) {
                return discount;
            }
        }
        return null;
    }

    private Map<String, Object> readDiscount(Exchange ex) {
        return checkDiscount(ex.param("code"), ex.param("os"), ex.param("version"));
    }

    /**
     * status 0 unknown, 1 valid (with percent), 2 expired, 3 used, 4 other OS, 5 other app version.
     * A null version skips the version check.
     */
    Map<String, Object> checkDiscount(String code, String os, String appVersion) {
        Map<String, Object> discount = discount(code);
        int result;
        if (discount == null) {
            result = 0;
        } else if (LocalDate.parse((String) discount.get("expires")).atStartOfDay().toInstant(TEHRAN).toEpochMilli()
                + DAY <= System.currentTimeMillis()) {
            result = 2;
        } else if (Boolean.TRUE.equals(discount.get("used"))) {
            result = 3;
        } else if (((Number) discount.get("os")).intValue() != 0
                && !String.valueOf(discount.get("os")).equals(os.trim())) {
            result = 4;
        } else if (appVersion != null && (compareVersions(appVersion, (String) discount.get("minVersion")) < 0
                || compareVersions(appVersion, (String) discount.get("maxVersion")) > 0)) {
            result = 5;
        } else {
            result = 1;
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", String.valueOf(result));
        reply.put("percent", result == 1 ? String.valueOf(discount.get("percent")) : "0");
        return reply;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseOr0(x[i]) : 0;
            int q = i < y.length ? parseOr0(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parseOr0(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    synchronized boolean markDiscountUsed(String code) {
        Map<String, Object> discount = discount(code);
        if (discount == null) {
            return false;
        }
        discount.put("used", Boolean.TRUE);
        return true;
    }

    // ---------------------------------------------------------------- services, ads, companies, events

    private static boolean sameApp(Map<String, Object> row, Exchange ex) {
        return ex.param("appid").isEmpty() || String.valueOf(row.get("appid")).equals(ex.param("appid").trim());
    }

    private List<Map<String, Object>> readServices(Exchange ex) {
        List<Map<String, Object>> reply = new ArrayList<>();
        for (Map<String, Object> service : services) {
            if (sameApp(service, ex)) {
                reply.add(service);
            }
        }
        return reply;
    }

    private List<Map<String, Object>> readServicesGroup(Exchange ex) {
        List<Map<String, Object>> reply = new ArrayList<>();
        for (Map<String, Object> group : groups) {
            if (sameApp(group, ex) && reply.size() < 24) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", group.get("id"));
                row.put("title", group.get("title"));
                reply.add(row);
            }
        }
        return reply;
    }

    private boolean updateServices(Exchange ex) {
        for (Map<String, Object> service : services) {
            if (String.valueOf(service.get("id")).equals(ex.param("id").trim())) {
                service.put("visit", ((Number) service.get("visit")).longValue() + 1);
                return true;
            }
        }
        return false;
    }

    private boolean updateAds(Exchange ex) {
        int code = intParam(ex, "code");
        if (code < 0) {
            return false;
        }
        adClicks.merge(code, 1, Integer::sum);
        return true;
    }

    /** Companies of a state ("" / "All" / "همه" for every state) whose text holds the query. */
    private Reply readCompanies(Exchange ex) {
        String state = ex.param("state").trim();
        String query = ex.param("query").trim();
        boolean allStates = state.isEmpty() || state.equalsIgnoreCase("All") || state.equals("همه");
        List<Map<String, Object>> reply = new ArrayList<>();
        for (Map<String, Object> company : companies) {
            if (!allStates && !state.equals(company.get("state"))) {
                continue;
            }
            String text = company.get("name") + " " + company.get("activity") + " " + company.get("fullActivity")
                    + " " + company.get("city") + " " + company.get("tel");
            if (query.isEmpty() || text.contains(query)) {
                reply.add(company);
            }
        }
        if (reply.isEmpty()) {
            return Reply.text("No Data Found");
        }
        return Reply.json(reply);
    }

    /** Events with their dates made from dayOffset/hour/days, counted from Tehran's today. */
    List<Map<String, Object>> readEvents() {
        List<Map<String, Object>> reply = new ArrayList<>();
        long today = startOfToday();
        for (Map<String, Object> seed : events) {
            Map<String, Object> event = new LinkedHashMap<>(seed);
            event.remove("dayOffset");
            event.remove("hour");
            event.remove("days");
            long start = today + ((Number) seed.get("dayOffset")).longValue() * DAY
                    + ((Number) seed.get("hour")).longValue() * 3600000L;
            long finish = start + ((Number) seed.get("days")).longValue() * DAY;
            long notification = start - DAY;
            event.put("startDateMS", start);
            event.put("startDate", jalali(start));
            event.put("finishDateMS", finish);
            event.put("finishDate", jalali(finish));
            event.put("notificationDateMS", notification);
            event.put("notificationDate", jalali(notification));
            reply.add(event);
        }
        return reply;
    }

    /** The Persian (Jalali) date "yyyy/MM/dd" of an instant, in Tehran time. */
    static String jalali(long millis) {
        LocalDate date = Instant.ofEpochMilli(millis).atOffset(TEHRAN).toLocalDate();
        int[] sums = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy = date.getYear();
        int gm = date.getMonthValue();
        int gd = date.getDayOfMonth();
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + sums[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        long jm = days < 186 ? 1 + days / 31 : 7 + (days - 186) / 30;
        long jd = days < 186 ? 1 + days % 31 : 1 + (days - 186) % 30;
        return String.format(Locale.ROOT, "%d/%02d/%02d", jy, jm, jd);
    }
}
