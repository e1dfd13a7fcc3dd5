/*
 * Replacement for the inews backend, which cannot be had here. Plain Java on com.sun.net.httpserver, state in memory.
 * It answers the paths the app calls (see the README) with the app's envelope {"err","err_msg","data"}, HTTP 200 on
 * business errors, params read from the query string and from the form body, and the user known by the token param.
 * The app reaches it as http://test.news.example through -Djdk.net.hosts.file=stubs/hosts.
 * It also stands in for WeChat's sign-in service, https://api.weixin.qq.com on 443 (see NewsApi).
 */
package example.news.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.SSLContext;

public final class NewsServer {

    /** A business error: HTTP 200 with this code in "err". */
    public static final class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its method, path and params, and the user its token names. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        final User user;

        Call(String method, String path, Map<String, String> params, User user) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.user = user;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        /** The user the token names; 1003 for a token the server does not know, or none. */
        public User user() {
            if (user == null) {
                throw new ApiError(1003, "您的账号已在其他设备登录，请重新登录");
            }
            return user;
        }
    }

    public interface Endpoint {
        Object handle(Call call);
    }

    /** A reply that is not JSON: a page, a picture, a file. */
    public static final class Raw {
        final String type;
        final byte[] body;

        public Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    public static final class User {
        public final int id;
        public final String mobile;
        public String pwd;
        public String token;
        public String nickname = "";
        public final String inviteCode;
        public int gender = 1;
        public long birthday;
        public String address = "";
        public Map<String, Object> weixin;
        public String aliAccount = "";
        public String aliName = "";
        /** 余额，元 */
        public double money;
        public final List<Map<String, Object>> flows = new ArrayList<>();
        public boolean newUserPacketClaimed;
        public int signDays;
        public long lastGrabMillis;
        public Integer masterId;
        public final List<Map<String, Object>> withdrawing = new ArrayList<>();
        /** 日期 → 那天阅读的篇数 */
        public final Map<String, Integer> readDays = new LinkedHashMap<>();
        /** 上报过阅读的作品 "cate/id" */
        public final Set<String> read = new HashSet<>();
        public final Set<String> awarded = new HashSet<>();
        final long created = System.currentTimeMillis() / 1000;

        /** 记一笔收支 */
        public void earn(double amount, String event) {
            money = Math.round((money + amount) * 100) / 100.0;
            Map<String, Object> flow = new LinkedHashMap<>();
            flow.put("money", amount);
            flow.put("eventInfo", event);
            flow.put("timestamp", System.currentTimeMillis() / 1000);
            flows.add(0, flow);
        }

        User(int id, String mobile, String pwd) {
            this.id = id;
            this.mobile = mobile;
            this.pwd = pwd;
            this.inviteCode = String.format("BX%08d", id);
        }

        Map<String, Object> toJson() {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("ID", id);
            json.put("Nickname", nickname);
            json.put("Avaterurl", weixin == null ? "" : weixin.get("Headimgurl"));
            json.put("Mobile", mobile);
            json.put("Status", "normal");
            json.put("SecuToken", token);
            json.put("Created_time", created);
            json.put("LastLogin", System.currentTimeMillis() / 1000);
            json.put("Invite_code", inviteCode);
            json.put("Birthday", birthday);
            json.put("Sex", gender);
            json.put("Address", address);
            json.put("Can_seek_master", masterId == null ? 1 : 0);
            json.put("Aliaccount", aliAccount);
            json.put("Aliname", aliName);
            json.put("HasWeixin", weixin == null ? 0 : 1);
            json.put("Weixin", weixin);
            return json;
        }
    }

    /** The newest app version, answered by /yuedu/api/version. */
    public int versionCode = 1;
    public String versionName = "1.0.0";
    public boolean forceUpdate;

    public final Map<String, User> users = new LinkedHashMap<>();
    /** 手机号 → 发出的短信验证码 */
    public final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    /** "GET /img/" → the endpoint of every path under it */
    private final Map<String, Endpoint> prefixes = new LinkedHashMap<>();
    private final Gson gson = new Gson();
    private final HttpServer http;
    /** WeChat's sign-in host, api.weixin.qq.com, on 443: only when the JVM has a key store for it (javax.net.ssl.keyStore) */
    private HttpsServer https;

    public NewsServer(String host, int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        http.createContext("/", this::serve);
        if (System.getProperty("javax.net.ssl.keyStore") != null) {
            https = HttpsServer.create(new InetSocketAddress(host, 443), 0);
            try {
                https.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
            } catch (NoSuchAlgorithmException e) {
                throw new IOException(e);
            }
            https.createContext("/", this::serve);
        }
        addUser("13800000001", "123456");
        addUser("13800000002", "123456");
        routes();
        new NewsApi(this).routes();
    }

    public User userById(int id) {
        for (User user : users.values()) {
            if (user.id == id) {
                return user;
            }
        }
        return null;
    }

    public User addUser(String mobile, String pwd) {
        User user = new User(users.size() + 1, mobile, pwd);
        users.put(mobile, user);
        return user;
    }

    /** Logs the user in as the app would, and returns the token; the user's previous token ends (1003). */
    public String login(User user) {
        tokens.remove(user.token);
        user.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(user.token, user);
        return user.token;
    }

    public void on(String method, String path, Endpoint endpoint) {
        endpoints.put(method + " " + path, endpoint);
    }

    /** Every path that starts with the prefix. */
    public void under(String method, String prefix, Endpoint endpoint) {
        prefixes.put(method + " " + prefix, endpoint);
    }

    private Endpoint endpoint(String method, String path) {
        Endpoint endpoint = endpoints.get(method + " " + path);
        for (Map.Entry<String, Endpoint> prefix : prefixes.entrySet()) {
            if (endpoint == null && (method + " " + path).startsWith(prefix.getKey())) {
                endpoint = prefix.getValue();
            }
        }
        return endpoint;
    }

    private void routes() {
        // E1 登录
        on("POST", "/yuedu/account/api/user", call -> {
            User user = users.get(call.param("mobile"));
            if (user == null) {
                throw new ApiError(4002, "该手机号码还没有注册");
            }
            if (!user.pwd.equals(call.param("pwd"))) {
                throw new ApiError(2001, "手机号码或密码错误");
            }
            login(user);
            return user.toJson();
        });
        // E6 绑定微信
        on("DELETE", "/yuedu/account/api/weixin", call -> {
            User user = call.user();
            for (User other : users.values()) {
                if (other != user && other.weixin != null && call.param("openid").equals(other.weixin.get("Openid"))) {
                    throw new ApiError(1006, "该微信已绑定其他账号");
                }
            }
            Map<String, Object> weixin = new LinkedHashMap<>();
            for (String key : new String[]{"openid", "nickname", "sex", "province", "city", "country", "headimgurl", "unionid"}) {
                weixin.put(Character.toUpperCase(key.charAt(0)) + key.substring(1), call.param(key));
            }
            user.weixin = weixin;
            user.nickname = call.param("nickname");
            return new HashMap<>();
        });
    }

    /** E7 版本检查，不套信封 */
    private Map<String, Object> version() {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("err", 0);
        json.put("err_msg", "");
        json.put("vn", versionName);
        json.put("vc", versionCode);
        json.put("url", "http://test.news.example" + apkPath());
        json.put("change", "新版本 " + versionName);
        json.put("force_update", forceUpdate);
        return json;
    }

    /** Where the newest version's APK is served. */
    public String apkPath() {
        return "/download/inews-" + versionName + ".apk";
    }

    /** The newest version's APK: a zip it makes, holding the version it is. */
    private byte[] apk() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            ZipEntry entry = new ZipEntry("version.txt");
            entry.setTime(0); // the same version, the same bytes
            zip.putNextEntry(entry);
            zip.write((versionName + " " + versionCode).getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
        Map<String, Object> reply = new LinkedHashMap<>();
        Endpoint endpoint = endpoint(method, path);
        if (path.equals("/yuedu/api/version")) {
            reply = version();
        } else if (path.equals(apkPath())) {
            send(exchange, 200, "application/vnd.android.package-archive", apk());
            return;
        } else if (endpoint == null) {
            send(exchange, 404, "text/plain", ("no such path: " + method + " " + path).getBytes(StandardCharsets.UTF_8));
            return;
        } else {
            try {
                User user = tokens.get(params.get("token"));
                Object data;
                synchronized (this) {
                    data = endpoint.handle(new Call(method, path, params, user));
                }
                if (data == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                    return;
                }
                if (data instanceof Raw) {
                    send(exchange, 200, ((Raw) data).type, ((Raw) data).body);
                    return;
                }
                reply.put("err", 0);
                reply.put("err_msg", "");
                reply.put("data", data);
            } catch (ApiError e) {
                reply.put("err", e.code);
                reply.put("err_msg", e.getMessage());
                reply.put("data", new HashMap<>());
            }
        }
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parse(String text) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<>();
        if (text == null) {
            return params;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public NewsServer start() {
        http.start();
        if (https != null) {
            https.start();
        }
        return this;
    }

    public void stop() {
        http.stop(0);
        if (https != null) {
            https.stop(0);
        }
    }

    public static void main(String[] args) throws IOException {
        new NewsServer("127.0.0.1", 80).start();
        System.out.println("inews replacement server on http://127.0.0.1:80 (test.news.example)");
    }
}
