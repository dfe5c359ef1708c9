/*
 * Stand-in for the account part of the app's back end ("appPay/api/..." of com.wm.common.user.Api):
 * users, passwords, SMS codes (written to the log instead of sent), tokens, orders and use counts,
 * all in memory. Every request must carry the sign Api.sign makes with the app's WM_API_KEY.
 * Replies use the envelope the app's parsers read: succ, statusCode, msg, time, data.
 */
package stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AccountRoutes {

    /** An account of the back end. */
    public static class User {
        public final String id;
        public String mobile;
        public String password;
        public String platform;
        public String openId;
        public String timeExpire = "";
        public boolean isR;
        public final String createDate = now();
        /** functionId, purchasingType, timeStart, timeExpire, useNumber of each bought function. */
        public final JSONArray functions = new JSONArray();

        User(String id) {
            this.id = id;
        }
    }

    private static final Map<BackendServer, AccountRoutes> ROUTES = new ConcurrentHashMap<>();
    private static final String API = "/appPay/api/";

    public final Map<String, User> users = new ConcurrentHashMap<>();
    /** Token to user id. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Last SMS code sent to each phone. */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Order id to its reply data: userId, payAccount, loginPlatform, expirationTime. */
    public final Map<String, JSONObject> orders = new ConcurrentHashMap<>();
    private final Map<String, Boolean> confirmed = new ConcurrentHashMap<>();
    private final String apiKey;
    private final Random random = new Random();
    private int nextId = 10001;

    private AccountRoutes(String apiKey) {
        this.apiKey = apiKey;
    }

    /** The account routes of a server. */
    public static AccountRoutes of(BackendServer server) {
        return ROUTES.get(server);
    }

    public static void register(BackendServer server) {
        AccountRoutes routes = new AccountRoutes(manifestApiKey());
        ROUTES.put(server, routes);
        routes.add(server, "app/sms/getSecurityCode", routes::getCode);
        routes.add(server, "app/sms/confirmSecurityCode", routes::confirmCode);
        routes.add(server, "user/info/resetPassword", routes::resetPassword);
        routes.add(server, "user/info/registered", routes::registerUser);
        routes.add(server, "user/info/login", routes::login);
        routes.add(server, "user/info/tokenLogin", routes::tokenLogin);
        routes.add(server, "user/info/threePartiesLogin", routes::thirdLogin);
        routes.add(server, "user/info/theCancellation", routes::unregister);
        routes.add(server, "user/info/getUserByOrderId", routes::findByOrder);
        routes.add(server, "user/info/reduceUseNumber", routes::reduceUseNumber);
    }

    private interface Handler {
        JSONObject answer(JSONObject body) throws Exception;
    }

    private void add(BackendServer server, String path, Handler handler) {
        server.route(API + path, (exchange, body) -> {
            String nonce = body.optString("noncestr");
            String sign = BackendServer.md5("noncestr=" + nonce + "&timestamp=" + body.optString("timestamp")
                    + "&key=" + apiKey).toUpperCase();
            if (nonce.isEmpty() || !sign.equals(body.optString("sign"))) {
                return fail(401, "bad sign");
            }
            synchronized (this) {
                return handler.answer(body);
            }
        });
    }

    private JSONObject getCode(JSONObject body) throws Exception {
        String mobile = body.optString("mobile");
        User user = byMobile(mobile);
        // smsType 2: forgotten password, for a known phone only; otherwise for a new one
        if ("2".equals(body.optString("smsType")) ? user == null : user != null) {
            return fail(400, user == null ? "该手机号未注册" : "该手机号已注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("[back-end stand-in] SMS code for " + mobile + ": " + code);
        return ok("验证码已发送", null);
    }

    private JSONObject confirmCode(JSONObject body) throws Exception {
        String mobile = body.optString("mobile");
        String code = codes.get(mobile);
        if (code == null || !code.equals(body.optString("securityCode"))) {
            return fail(400, "验证码错误");
        }
        codes.remove(mobile);
        confirmed.put(mobile, true);
        return ok("验证成功", null);
    }

    private JSONObject resetPassword(JSONObject body) throws Exception {
        String mobile = body.optString("mobile");
        User user = byMobile(mobile);
        if (user == null || confirmed.remove(mobile) == null) {
            return fail(400, "请先验证手机号");
        }
        user.password = body.optString("password");
        return ok("密码已重置", null);
    }

    private JSONObject registerUser(JSONObject body) throws Exception {
        String mobile = body.optString("mobile");
        if (mobile.isEmpty() || byMobile(mobile) != null) {
            return fail(400, "该手机号已注册");
        }
        String code = codes.get(mobile);
        if (code == null || !code.equals(body.optString("securityCode"))) {
            return fail(400, "验证码错误");
        }
        codes.remove(mobile);
        User user = newUser();
        user.mobile = mobile;
        user.password = body.optString("password");
        user.platform = "ZH";
        return ok("注册成功", userData(user, newToken(user)));
    }

    private JSONObject login(JSONObject body) throws Exception {
        User user = byMobile(body.optString("mobile"));
        if (user == null || !user.password.equals(body.optString("password"))) {
            return fail(400, "手机号或密码错误");
        }
        return ok("登录成功", userData(user, newToken(user)));
    }

    private JSONObject tokenLogin(JSONObject body) throws Exception {
        String token = body.optString("accessToken");
        User user = byToken(token);
        if (user == null) {
            return fail(401, "登录已失效");
        }
        return ok("ok", userData(user, token));
    }

    private JSONObject thirdLogin(JSONObject body) throws Exception {
        String platform = body.optString("loginPlatform");
        String openId = body.optString("openId");
        if (platform.isEmpty() || openId.isEmpty()) {
            return fail(400, "缺少登录信息");
        }
        User user = null;
        for (User u : users.values()) {
            if (platform.equals(u.platform) && openId.equals(u.openId)) {
                user = u;
            }
        }
        if (user == null) {
            user = newUser();
            user.platform = platform;
            user.openId = openId;
        }
        return ok("登录成功", userData(user, newToken(user)));
    }

    private JSONObject unregister(JSONObject body) throws Exception {
        User user = byToken(body.optString("accessToken"));
        if (user == null) {
            return fail(401, "登录已失效");
        }
        users.remove(user.id);
        tokens.values().removeIf(user.id::equals);
        return ok("注销成功", null);
    }

    private JSONObject findByOrder(JSONObject body) throws Exception {
        JSONObject order = orders.get(body.optString("orderId"));
        if (order == null || !users.containsKey(order.optString("userId"))) {
            return fail(404, "未找到该订单");
        }
        return ok("ok", order);
    }

    private JSONObject reduceUseNumber(JSONObject body) throws Exception {
        User user = byToken(body.optString("accessToken"));
        if (user == null) {
            return fail(401, "登录已失效");
        }
        for (int i = 0; i < user.functions.length(); i++) {
            JSONObject function = user.functions.getJSONObject(i);
            if (function.optString("functionId").equals(body.optString("functionId")) && function.optInt("useNumber") > 0) {
                function.put("useNumber", function.optInt("useNumber") - 1);
                return ok("ok", new JSONObject().put("functions", user.functions));
            }
        }
        return fail(400, "使用次数不足");
    }

    private User newUser() {
        User user = new User(String.valueOf(nextId++));
        users.put(user.id, user);
        return user;
    }

    private String newToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        return token;
    }

    private User byMobile(String mobile) {
        for (User u : users.values()) {
            if (mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    private User byToken(String token) {
        String id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    private static JSONObject userData(User user, String token) throws Exception {
        return new JSONObject().put("userId", user.id).put("accessToken", token)
                .put("timeExpire", user.timeExpire).put("isR", user.isR).put("timeStart", user.createDate)
                .put("isSync", false).put("isNewUser", "0").put("createDate", user.createDate)
                .put("functions", user.functions);
    }

    private static JSONObject ok(String msg, JSONObject data) throws Exception {
        JSONObject reply = fail(200, msg).put("succ", true);
        return data == null ? reply : reply.put("data", data);
    }

    private static JSONObject fail(int status, String msg) throws Exception {
        return new JSONObject().put("succ", false).put("statusCode", status).put("msg", msg)
                .put("time", System.currentTimeMillis());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The sign key the app is built with: meta-data WM_API_KEY of its manifest. */
    private static String manifestApiKey() {
        try {
            String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("\"WM_API_KEY\"\\s+android:value=\"([^\"]*)\"").matcher(manifest);
            return m.find() ? m.group(1) : "";
        } catch (Exception e) {
            throw new IllegalStateException("run from the project root: the API key is read from src/main/AndroidManifest.xml", e);
        }
    }
}
