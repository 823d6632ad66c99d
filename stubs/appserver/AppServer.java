/*
 * Stand-in for the game's server (a game's server is not rebuilt): answers the app's application/*
 * calls on loopback, with users, orders, parameters and WeChat prepay orders kept in memory.
 * Billing is not rebuilt either: a prepay order stays unpaid until a test's own call to markPaid.
 * Replies are the JSON bodies ApiService declares; a refusal is an HTTP error with its text.
 * Under /sns/ it also stands in for WeChat's sign-in API (sign-in is not rebuilt): a code gets an
 * access token and an openid made from it, a known token its user's profile, any other WeChat's
 * error reply.
 */
package appserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AppServer {

    private static AppServer instance;

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, Prepay> prepays = new HashMap<>();
    private final Map<String, String> wxTokens = new HashMap<>();

    private static class User {
        String openId;
        String nickname;
        String avatar;
        float balancemoney;
        final List<Map<String, Object>> orders = new ArrayList<>();
    }

    private static class Prepay {
        String openId;
        float price;
        boolean paid;
    }

    private static class Refusal extends Exception {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Starts the server once, on a free loopback port. */
    public static synchronized AppServer start() {
        if (instance == null) {
            try {
                instance = new AppServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    private AppServer() throws IOException {
        params.put("pay331", "1");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/application/", this::handle);
        server.createContext("/sns/", this::handleWx);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized void setParam(String code, String value) {
        params.put(code, value);
    }

    /** The open prepay orders' ids, oldest first, of one user. */
    public synchronized List<String> prepayIds(String openId) {
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, Prepay> e : prepays.entrySet()) {
            if (e.getValue().openId.equals(openId) && !e.getValue().paid) ids.add(e.getKey());
        }
        return ids;
    }

    /** What WeChat's payment notice would do: the order is paid, its diamonds added and billed. */
    public synchronized boolean markPaid(String prepayId) {
        Prepay prepay = prepays.get(prepayId);
        if (prepay == null || prepay.paid) return false;
        prepay.paid = true;
        User user = users.get(prepay.openId);
        user.balancemoney += prepay.price;
        user.orders.add(0, order(1, prepay.price, "充值"));
        return true;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/application/".length());
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        int status = 200;
        String reply;
        try {
            JsonObject body = "POST".equals(exchange.getRequestMethod())
                    ? gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class)
                    : new JsonObject();
            reply = gson.toJson(answer(path, query, body));
        } catch (Refusal refusal) {
            status = refusal.code;
            reply = refusal.getMessage();
        }
        send(exchange, status, reply);
    }

    private synchronized void handleWx(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        // Unlike WeChat, where a code works only once and expires within minutes, here the same
        // appid and code always give the same openid, each time with a new token that never
        // expires.
        boolean codeCall = exchange.getRequestURI().getPath().equals("/sns/oauth2/access_token");
        String code = query.getOrDefault("code", "");
        String openId = wxTokens.get(query.get("access_token"));
        Map<String, Object> reply = new HashMap<>();
        if (codeCall && !code.isEmpty()) {
            openId = "wx-" + UUID.nameUUIDFromBytes((query.get("appid") + ":" + code).getBytes(StandardCharsets.UTF_8));
            String token = UUID.randomUUID().toString().replace("-", "");
            wxTokens.put(token, openId);
            // WeChat's reply also has expires_in, refresh_token and scope; this one has only the
            // token and the openid.
            reply.put("access_token", token);
            reply.put("openid", openId);
        } else if (!codeCall && openId != null && openId.equals(query.get("openid"))) {
            reply.put("openid", openId);
            reply.put("nickname", "微信用户" + openId.substring(3, 9));
            reply.put("sex", 1);
            reply.put("headimgurl", url() + "sns/headimg/" + openId);
        } else {
            reply.put("errcode", codeCall ? 40029 : 40001);
            reply.put("errmsg", codeCall ? "invalid code" : "invalid credential, access_token is invalid");
        }
        send(exchange, 200, gson.toJson(reply));
    }

    private static void send(HttpExchange exchange, int status, String reply) throws IOException {
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object answer(String path, Map<String, String> query, JsonObject body) throws Refusal {
        switch (path) {
            case "user/register": {
                String openId = text(body, "openId");
                if (openId.isEmpty()) throw new Refusal(400, "缺少openId");
                User user = users.get(openId);
                if (user == null) {
                    user = new User();
                    user.openId = openId;
                    users.put(openId, user);
                }
                if (body.has("nickname")) user.nickname = text(body, "nickname");
                if (body.has("avatar")) user.avatar = text(body, "avatar");
                Map<String, Object> info = new HashMap<>();
                info.put("openId", user.openId);
                info.put("nickname", user.nickname);
                info.put("avatar", user.avatar);
                info.put("systime", System.currentTimeMillis());
                return info;
            }
            case "user/getUserInfo": {
                Map<String, Object> balance = new HashMap<>();
                balance.put("balancemoney", user(query.get("openId")).balancemoney);
                return balance;
            }
            case "user/getNowTime":
                return System.currentTimeMillis();
            case "order/getOrderInfo": {
                List<Map<String, Object>> orders = user(text(body, "openId")).orders;
                int pageSize = body.get("pageSize").getAsInt();
                int from = Math.min(orders.size(), (body.get("page").getAsInt() - 1) * pageSize);
                return new ArrayList<>(orders.subList(from, Math.min(orders.size(), from + pageSize)));
            }
            case "order/buyCommodity": {
                User user = user(text(body, "openId"));
                float price = body.get("price").getAsFloat();
                if (user.balancemoney < price) throw new Refusal(400, "钻石余额不足");
                user.balancemoney -= price;
                user.orders.add(0, order(0, price, text(body, "desc")));
                Map<String, Object> success = new HashMap<>();
                success.put("money", user.balancemoney);
                success.put("price", price);
                success.put("type", text(body, "type"));
                success.put("desc", text(body, "desc"));
                return success;
            }
            case "param/getParamCode": {
                String value = params.get(query.get("code"));
                if (value == null) throw new Refusal(404, "参数不存在");
                return param(query.get("code"), value);
            }
            case "param/getParamAll": {
                List<Map<String, Object>> all = new ArrayList<>();
                for (Map.Entry<String, String> e : params.entrySet()) all.add(param(e.getKey(), e.getValue()));
                return all;
            }
            case "weixin/payNew": {
                user(text(body, "openId"));
                Prepay prepay = new Prepay();
                prepay.openId = text(body, "openId");
                prepay.price = body.get("price").getAsFloat();
                String prepayId = "wx" + UUID.randomUUID().toString().replace("-", "");
                prepays.put(prepayId, prepay);
                Map<String, Object> order = new HashMap<>();
                order.put("appid", text(body, "appId"));
                order.put("partnerid", "1900000000");
                order.put("prepayid", prepayId);
                order.put("packageValue", "Sign=WXPay");
                order.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
                order.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                // WeChat Pay's app sign is a digest of the fields made with the merchant key; here
                // it is the prepay id's hash code in hex.
                order.put("sign", Integer.toHexString(prepayId.hashCode()));
                return order;
            }
            default:
                throw new Refusal(404, "未知接口 " + path);
        }
    }

    private User user(String openId) throws Refusal {
        User user = users.get(openId);
        if (user == null) throw new Refusal(404, "用户不存在");
        return user;
    }

    private static Map<String, Object> order(int isRecharge, float price, String desc) {
        Map<String, Object> order = new HashMap<>();
        order.put("isRecharge", isRecharge);
        order.put("price", price);
        order.put("desc", desc);
        order.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
        return order;
    }

    private static Map<String, Object> param(String code, String value) {
        Map<String, Object> param = new HashMap<>();
        param.put("paramcode", code);
        param.put("paramvalue", value);
        return param;
    }

    private static String text(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : "";
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            try {
                map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }
}
