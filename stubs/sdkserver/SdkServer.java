// Local replacement of the SDK's mobile, backup and graph servers, which can't be had here. One
// program serves all three on a loopback port, with its state in memory:
//   graph server  at the root: /authentication/*, /oauth/access_token, /me, /user/*, /billing/*
//                 (the server config's domain_server points here), and /cs, /inbox: the pages
//                 the config's btn_cs and btn_inbox buttons give their tabs ("url");
//   mobile server under /mobile/ (config, promote, devicetoken, log, tracking, quitlog);
//   backup server under /backup/ (config).
// Point the SDK at it with -Dvn.sytavo.mobile.url=<base>mobile/ -Dvn.sytavo.backup.url=<base>backup/.
// Accounts follow the client's login protocol (salt, MD5(username + MD5(password) + salt), a
// one-time code exchanged for an access token). Billing answers unpaid unless credit() is called.
package sdkserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SdkServer {

    private static final String AES_KEY = "0123456789abcdef";
    private static final String AES_IV = "fedcba9876543210";
    private static final long HOUR = 3600_000L;
    private static final byte[] ICON = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    private final HttpServer http;
    private final String base;
    private final JsonObject config = new JsonObject();
    private final JsonObject promote = new JsonObject();
    private final Map<String, Account> accounts = new HashMap<>();   // by username
    private final Map<String, Account> oauth = new HashMap<>();      // by OauthType + "|" + OAuthUsername
    private final Map<String, String> salts = new HashMap<>();       // username -> salt handed out
    private final Map<String, Account> codes = new HashMap<>();      // one-time code -> account
    private final Map<String, Session> tokens = new HashMap<>();     // access token -> session
    private final Set<String> iapOrders = new HashSet<>();
    private final List<String> records = new CopyOnWriteArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private volatile boolean mobileDown, billingDown;
    private long nextId = 1;

    private static class Account {
        String username;
        String md5;                 // MD5(password) as the client sent it; null for OAuth-only accounts
        int type;                   // 0 normal, else the OauthType it was registered with
        long id, balance;
        final JsonObject profile = new JsonObject();   // the editable UserProfileData keys
        final JsonArray history = new JsonArray();
    }

    private static class Session {
        final Account account;
        final long expires;

        Session(Account account, long expires) {
            this.account = account;
            this.expires = expires;
        }
    }

    private static class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    public static SdkServer start(int port) {
        try {
            return new SdkServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        SdkServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("SdkServer at " + server.baseUrl() + " (mobile: " + server.baseUrl() + "mobile/, backup: "
                + server.baseUrl() + "backup/)");
    }

    private SdkServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        buildConfig();
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "sdkserver");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    /** The whole server config served by both config endpoints; tests may change it. */
    public JsonObject config() {
        return config;
    }

    public JsonObject gameConfig() {
        return config.getAsJsonObject("game_config");
    }

    public JsonObject buttons() {
        return config.getAsJsonObject("buttons");
    }

    /** Every log, tracking, device-token and IAP report received, as "kind:detail" (live list). */
    public List<String> records() {
        return records;
    }

    /** When set, the mobile server answers 500 to the config call, so the client asks the backup. */
    public void setMobileDown(boolean down) {
        mobileDown = down;
    }

    /** When set, the graph server answers 500 to every /billing/ call (as when it can't be reached). */
    public void setBillingDown(boolean down) {
        billingDown = down;
    }

    /** Pays amount into the account: it adds to the balance and to the transaction history. */
    public synchronized void credit(String username, long amount) {
        Account a = accounts.get(username);
        if (a == null) throw new IllegalArgumentException("No account " + username);
        a.balance += amount;
        JsonObject t = new JsonObject();
        t.addProperty("CreatedTime", "/Date(" + System.currentTimeMillis() + ")/");
        t.addProperty("Amount", amount);
        t.addProperty("ServiceName", "Top-up");
        t.addProperty("Description", "Credit of " + amount);
        a.history.add(t);
    }

    private void buildConfig() {
        JsonObject game = new JsonObject();
        game.addProperty("domain_server", base.substring(0, base.length() - 1));
        game.addProperty("client_secret", "LOCAL_CLIENT_SECRET");
        game.addProperty("time_expire", System.currentTimeMillis() + 24 * HOUR);
        game.addProperty("iap_client_secrets", "LOCAL_IAP_PUBLIC_KEY");
        game.addProperty("k_a_e_s", AES_KEY + "," + AES_IV);
        game.addProperty("text_btn_bit_xu", encrypt("Nạp Bitxu"));
        game.addProperty("url_btn_bit_xu", encrypt(base + "bitxu"));
        game.addProperty("is_show_iap", true);
        game.addProperty("is_show_bit", true);
        game.addProperty("is_fast_play_by_server", false);
        game.addProperty("EnableCloseLoginForm", true);
        game.addProperty("facebook_app_id", "");
        game.addProperty("enable_appflyer", true);
        game.addProperty("appsflyer_key", "LOCAL_APPSFLYER_KEY");
        game.addProperty("enable_ga", true);
        game.addProperty("google_analytics_tracking_id", "UA-00000000-1");
        game.addProperty("enable_GgAdword", true);
        game.addProperty("google_adword_conversionID", "000000000");
        game.addProperty("google_adword_label", "LOCAL_LABEL");
        game.addProperty("enable_FA", true);
        game.addProperty("value_potion_client_id", "LOCAL_VP_CLIENT");
        game.addProperty("value_potion_secret_key", "LOCAL_VP_SECRET");
        game.addProperty("url_page_facebook", "100000000000001");   // a page id: fb://page/<id>
        game.addProperty("url_group_facebook", "https://www.facebook.com/groups/example.game");
        game.addProperty("facebook_app_id_invite", "");
        game.addProperty("url_image_fb_invite", base + "icon.png");
        game.addProperty("url_app_invite", "https://play.google.com/store/apps/details?id=com.example.game");
        game.addProperty("giftcode_enable", true);
        game.addProperty("giftcode_url_store", "https://play.google.com/store/apps/details?id=com.example.giftcode");
        game.addProperty("giftcode_package_name", "com.example.giftcode");
        config.add("game_config", game);
        JsonObject buttons = new JsonObject();
        for (String b : new String[]{"btn_transaction", "btn_cs", "btn_pay", "btn_inbox", "btn_game", "btn_user"}) {
            JsonObject button = new JsonObject();
            button.addProperty("enabled", true);
            if (b.equals("btn_cs") || b.equals("btn_inbox")) button.addProperty("url", base + b.substring(4));
            buttons.add(b, button);
        }
        config.add("buttons", buttons);
        config.addProperty("assistive_touch_enabled", true);
        JsonArray products = new JsonArray();
        for (int i = 1; i <= 2; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("Id", String.valueOf(i));
            p.addProperty("ProductId", "p" + i);
            p.addProperty("ProductName", "Gem pack " + i);
            p.addProperty("ProductIdStore", "com.example.gem" + i);
            products.add(p);
        }
        JsonObject iap = new JsonObject();
        iap.add("list_product_id", products);
        config.add("iap", iap);
        for (String k : new String[]{"api", "game_info", "update_app", "rate_app", "money"}) {
            config.add(k, new JsonObject());
        }
        JsonArray apps = new JsonArray();
        for (String name : new String[]{"Quest", "Racing"}) {
            JsonObject app = new JsonObject();
            app.addProperty("name", "Example " + name);
            app.addProperty("icon", base + "icon.png");
            app.addProperty("package_name", "com.example." + name.toLowerCase());
            app.addProperty("url", "https://play.google.com/store/apps/details?id=com.example." + name.toLowerCase());
            apps.add(app);
        }
        promote.add("promote_app", apps);
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Map<String, String> p = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            synchronized (this) {
                reply = route(ex.getRequestURI().getPath(), p);
            }
        } catch (RuntimeException e) {
            reply = json(500, result(-500, e.toString()));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** Adds the fields of a query string or form body; the first value of a repeated name wins. */
    private static void parse(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.putIfAbsent(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private Reply route(String path, Map<String, String> p) {
        switch (path) {
            case "/mobile/config":
                return mobileDown ? json(500, result(-500, "Mobile server is down.")) : json(200, config);
            case "/backup/config":
                return json(200, config);
            case "/mobile/promote":
                return json(200, promote);
            case "/mobile/devicetoken":
                return record("token", p.get("token"));
            case "/mobile/log":
                return record("log", p.get("log_type") + "," + p.get("user"));
            case "/mobile/tracking":
                return record("tracking", p.get("cmd") + "," + p.get("uid"));
            case "/mobile/quitlog":
                return record("quit", p.get("uid"));
            case "/bitxu":
                return new Reply(200, "text/html; charset=utf-8", ("<html><body><h3>Bitxu</h3>"
                        + "<p>Bitxu payment is not available on the local server.</p></body></html>")
                        .getBytes(StandardCharsets.UTF_8));
            case "/cs":       // the pages the btn_cs and btn_inbox tabs load
            case "/inbox":
                Session viewer = tokens.get(p.getOrDefault("access_token", ""));
                String who = viewer == null ? "guest" : viewer.account.username;
                return new Reply(200, "text/html; charset=utf-8", ("<html><body><h3>" + (path.equals("/cs")
                        ? "Customer support" : "Inbox") + " for " + who + "</h3><p>Nothing here yet.</p></body></html>")
                        .getBytes(StandardCharsets.UTF_8));
            case "/oauth/authorize":  // the forgot/change-password page the auth screens open
                return new Reply(200, "text/html; charset=utf-8", ("<html><body><h3>Password</h3>"
                        + "<p>Ask support to reset the password of your account.</p></body></html>")
                        .getBytes(StandardCharsets.UTF_8));
            case "/icon.png":
                return new Reply(200, "image/png", ICON);
            case "/authentication/salt":
                String salt = Long.toHexString(random.nextLong());
                salts.put(p.getOrDefault("username", ""), salt);
                return ok(new JsonPrimitive(salt));
            case "/authentication/login":
                Account a = accounts.get(p.getOrDefault("username", ""));
                salt = salts.remove(p.getOrDefault("username", ""));
                if (a == null || a.md5 == null || salt == null
                        || !md5(a.username + a.md5 + salt).equalsIgnoreCase(p.getOrDefault("password", "")))
                    return fail(-1, "Wrong username or password.");
                return code(a);
            case "/authentication/createandauthenticate":
                String username = p.getOrDefault("username", "");
                if (username.isEmpty() || p.getOrDefault("password", "").isEmpty())
                    return fail(-1, "Username and password are required.");
                if (accounts.containsKey(username)) return fail(-2, "Username already exists.");
                a = newAccount(username, 0);
                a.md5 = p.get("password");
                a.profile.addProperty("Mobile", p.getOrDefault("mobile", ""));
                return code(a);
            case "/authentication/loginoauth":
                a = oauth.get(p.get("OauthType") + "|" + p.get("OAuthUsername"));
                return a == null ? fail(4999, "Account is not registered.") : code(a);
            case "/authentication/createaccountoauth":
                username = p.getOrDefault("username", "");
                String key = p.get("OauthType") + "|" + p.get("OAuthUsername");
                if (username.isEmpty() || p.getOrDefault("OAuthUsername", "").isEmpty())
                    return fail(-1, "Username and OAuthUsername are required.");
                if (oauth.containsKey(key)) return fail(-2, "Account is already registered.");
                if (accounts.containsKey(username)) return fail(-2, "Username already exists.");
                a = newAccount(username, Integer.parseInt(p.getOrDefault("OauthType", "0")));
                a.profile.addProperty("Email", p.getOrDefault("OauthEmail", ""));
                oauth.put(key, a);
                return code(a);
            case "/oauth/access_token":
                a = codes.remove(p.getOrDefault("code", ""));
                if (a == null) return json(400, result(-1, "Invalid or used code."));
                String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
                long expires = System.currentTimeMillis() + HOUR;
                tokens.put(token, new Session(a, expires));
                JsonObject s = new JsonObject();
                s.addProperty("access_token", token);
                s.addProperty("code", "");
                s.addProperty("expires", String.valueOf(expires));
                s.addProperty("User", a.username);
                s.addProperty("UserId", String.valueOf(a.id));
                s.addProperty("fullName", a.profile.get("Name").getAsString());
                return json(200, s);
        }
        if (billingDown && path.startsWith("/billing/")) return json(500, result(-500, "Billing is down."));
        if (path.equals("/billing/InputIAP"))
            records.add("iap:" + p.get("OrderId") + "," + p.get("ProductId") + "," + p.get("AccountName"));
        if (!path.equals("/me") && !path.startsWith("/user/") && !path.startsWith("/billing/"))
            return json(404, result(-404, "Not found: " + path));
        Session session = tokens.get(p.getOrDefault("access_token", ""));
        if (session == null || session.expires < System.currentTimeMillis())
            return fail(-444, "Access token is invalid or expired.");
        Account a = session.account;
        switch (path) {
            case "/me":
                JsonObject me = a.profile.deepCopy();
                me.addProperty("Id", a.id);
                me.addProperty("AccountName", a.username);
                me.addProperty("PublicName", a.username);
                me.addProperty("confirmCode", 0);
                me.addProperty("isCanChangeUsername", a.type == 0 ? 0 : 1);
                return ok(me);
            case "/user/update":
                String[][] fields = {{"fullname", "Name"}, {"address", "address"}, {"phoneNumber", "Mobile"},
                        {"emailUser", "Email"}};
                for (String[] f : fields) {
                    if (p.containsKey(f[0])) a.profile.addProperty(f[1], p.get(f[0]));
                }
                if (p.containsKey("birthday")) a.profile.addProperty("Birthday", birthday(p.get("birthday")));
                if (p.containsKey("gender")) a.profile.addProperty("Gender", Integer.parseInt(p.get("gender")));
                return ok(null);
            case "/user/updatepassword":
                String old = p.getOrDefault("oldPassword", "");
                if (!(old.isEmpty() && a.type != 0) && (a.md5 == null || !a.md5.equalsIgnoreCase(old)))
                    return fail(-1, "Old password is wrong.");
                if (p.getOrDefault("newPassword", "").isEmpty()) return fail(-1, "New password is required.");
                a.md5 = p.get("newPassword");
                return ok(null, "Password changed.");
            case "/user/renameoauth":
                String name = p.getOrDefault("newUsername", "");
                if (a.type == 0) return fail(-1, "Only OAuth and quick-play accounts can be renamed.");
                if (name.isEmpty() || p.getOrDefault("newPassword", "").isEmpty())
                    return fail(-1, "New username and password are required.");
                if (accounts.containsKey(name)) return fail(-2, "Username already exists.");
                accounts.remove(a.username);
                a.username = name;
                a.md5 = p.get("newPassword");
                a.type = 0;
                accounts.put(name, a);
                return ok(null, "Username changed.");
            case "/billing/GetBalance":
                JsonObject balance = new JsonObject();
                balance.addProperty("transId", "");
                balance.addProperty("ResponseStatus", 1);
                balance.addProperty("TotalGameBalance", a.balance);
                return ok(balance);
            case "/billing/GetHistory":
                return ok(a.history.deepCopy());
            case "/billing/BuyItems":
                long price;
                try {
                    price = Long.parseLong(p.getOrDefault("itemprice", ""));
                } catch (NumberFormatException e) {
                    return fail(-1, "Invalid item price.");
                }
                if (price <= 0 || a.balance < price) return fail(-1, "Not enough balance.");
                a.balance -= price;
                return ok(payment(p.get("transId"), String.valueOf(price), String.valueOf(price),
                        "Bought " + p.get("itemcode")));
            case "/billing/UseCard":
            case "/billing/UseCardAndTopup":
            case "/billing/BuyCard":
                return fail(-1, "Card payments are not available.");
            case "/billing/InputIAP":
                if (!iapOrders.add(p.getOrDefault("OrderId", ""))) return fail(-3, "Order was already reported.");
                return ok(payment(p.get("OrderId"), p.get("PartnerAmount"), p.get("PartnerAmount"),
                        "In-app purchase " + p.get("ProductId")));
        }
        return json(404, result(-404, "Not found: " + path));
    }

    /** The graph server takes a birthday as yyyy-MM-dd and answers it as dd/MM/yyyy; other text stays. */
    private static String birthday(String ymd) {
        try {
            return LocalDate.parse(ymd).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        } catch (DateTimeParseException e) {
            return ymd;
        }
    }

    private Account newAccount(String username, int type) {
        Account a = new Account();
        a.id = nextId++;
        a.username = username;
        a.type = type;
        for (String k : new String[]{"Name", "Link", "Picture", "Birthday", "Email", "Mobile", "address"}) {
            a.profile.addProperty(k, "");
        }
        a.profile.addProperty("Gender", 0);
        accounts.put(username, a);
        return a;
    }

    private Reply code(Account a) {
        String code = Long.toHexString(random.nextLong());
        codes.put(code, a);
        JsonObject data = new JsonObject();
        data.addProperty("code", code);
        return ok(data);
    }

    private static JsonObject payment(String transId, String money, String moneyPartner, String description) {
        JsonObject d = new JsonObject();
        d.addProperty("ResponseStatus", 1);
        d.addProperty("TransId", transId);
        d.addProperty("Money", money);
        d.addProperty("MoneyPartner", moneyPartner);
        d.addProperty("Description", description);
        d.addProperty("BillingLogId", Long.toHexString(System.nanoTime()));
        return d;
    }

    private Reply record(String kind, String detail) {
        records.add(kind + ":" + detail);
        return ok(null);
    }

    private static JsonObject result(int code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("_code", code);
        r.addProperty("_message", message);
        return r;
    }

    private static Reply ok(JsonElement data) {
        return ok(data, "Success");
    }

    private static Reply ok(JsonElement data, String message) {
        JsonObject r = result(1, message);
        if (data != null) r.add("_data", data);
        return json(200, r);
    }

    /** A refusal: HTTP 200 with the envelope's code and message. */
    private static Reply fail(int code, String message) {
        return json(200, result(code, message));
    }

    private static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(AES_IV.getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
