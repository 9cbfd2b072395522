package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the social network's REST API server (/social/restserver.do) and its images
 * (/social/img/name), and for its sign-in service (/social/oauth/authorize). It answers from the request and what the run hands it: the app, the users
 * and their friends, a folder of images. It keeps what it receives for the run to read.
 */
public final class SocialHandler implements HttpHandler {

    private static volatile String apiKey;
    private static volatile String secret;
    private static volatile String appId;
    private static volatile long pageId;
    private static volatile File imageDir = new File("target/standin-social");
    private static final Map<Long, String[]> users = new ConcurrentHashMap<Long, String[]>();
    private static final Map<Long, List<Long>> friends = new ConcurrentHashMap<Long, List<Long>>();
    private static final Map<Long, List<Long>> appFriends = new ConcurrentHashMap<Long, List<Long>>();
    private static final Map<String, Long> tokens = new ConcurrentHashMap<String, Long>();
    private static final Map<Long, Integer> signIns = new ConcurrentHashMap<Long, Integer>();
    private static volatile long signInUser;
    private static final List<Map<String, String>> actionLogs = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private static final List<Map<String, String>> shares = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private static final List<Map<String, String>> fans = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private static final List<Map<String, String>> uploads = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    public static void setApp(String key, String appSecret, String id, long page) {
        apiKey = key;
        secret = appSecret;
        appId = id;
        pageId = page;
    }

    public static void addUser(long uid, String name, String gender, String headImage) {
        users.put(uid, new String[] {name, gender, headImage});
    }

    public static void addFriend(long uid, long friendUid) {
        friends.computeIfAbsent(uid, k -> Collections.synchronizedList(new ArrayList<Long>())).add(friendUid);
    }

    /** A friend of the user who uses the app. */
    public static void addAppFriend(long uid, long friendUid) {
        appFriends.computeIfAbsent(uid, k -> Collections.synchronizedList(new ArrayList<Long>())).add(friendUid);
    }

    /** The user the sign-in service signs in. */
    public static void setSignInUser(long uid) {
        signInUser = uid;
    }

    public static void setImageDir(File dir) {
        imageDir = dir;
    }

    public static void reset() {
        apiKey = secret = appId = null;
        pageId = 0;
        users.clear();
        friends.clear();
        appFriends.clear();
        tokens.clear();
        signIns.clear();
        signInUser = 0;
        actionLogs.clear();
        shares.clear();
        fans.clear();
        uploads.clear();
    }

    public static List<Map<String, String>> getActionLogs() { return actionLogs; }
    public static List<Map<String, String>> getShares() { return shares; }
    public static List<Map<String, String>> getFans() { return fans; }
    public static List<Map<String, String>> getUploads() { return uploads; }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            handleRequest(exchange);
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        } finally {
            exchange.close();
        }
    }

    private void handleRequest(HttpExchange exchange) throws IOException, org.json.JSONException {
        {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/social/img/")) {
                File file = new File(imageDir, path.substring("/social/img/".length()));
                if (!file.isFile()) {
                    exchange.sendResponseHeaders(404, -1);
                    return;
                }
                send(exchange, 200, file.getName().endsWith(".png") ? "image/png" : "image/jpeg", Files.readAllBytes(file.toPath()));
            } else if (path.equals("/social/oauth/authorize")) {
                Map<String, String> query = new TreeMap<String, String>();
                String raw = exchange.getRequestURI().getRawQuery();
                for (String pair : raw == null ? new String[0] : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0)
                        query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
                if (apiKey == null || !apiKey.equals(query.get("client_id")) || !users.containsKey(signInUser)) {
                    send(exchange, 400, "application/json", "{\"error\":\"invalid_client\"}".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                String token = "token-" + java.util.UUID.randomUUID();
                tokens.put(token, signInUser);
                signIns.merge(signInUser, 1, Integer::sum);
                // Under OAuth 2.0 expires_in is the token's lifetime in seconds. This stub always
                // announces 2592000 (30 days) but never expires a token: it stays in tokens until
                // reset().
                String answer = new JSONObject().put("access_token", token).put("expires_in", 2592000)
                        .put("scope", query.containsKey("scope") ? query.get("scope") : "").toString();
                send(exchange, 200, "application/json", answer.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/social/restserver.do")) {
                Map<String, String> params = new TreeMap<String, String>();
                byte[] data = parse(exchange, params);
                String answer;
                try {
                    answer = call(params, data, exchange.getRequestHeaders().getFirst("Host")).toString();
                } catch (Exception e) {
                    answer = error(100, "invalid parameter");
                }
                send(exchange, 200, "application/json", answer.getBytes(StandardCharsets.UTF_8));
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        }
    }

    private static String error(int code, String message) {
        return "{\"error_code\":" + code + ",\"error_msg\":\"" + message + "\"}";
    }

    private static Object call(Map<String, String> params, byte[] data, String host) throws Exception {
        if (apiKey == null || !apiKey.equals(params.get("api_key")))
            return error(101, "invalid api_key");
        if (!sign(params).equals(params.get("sig")))
            return error(104, "incorrect signature");
        String method = params.get("method");
        if ("phoneclient.actionLog".equals(method)) {
            actionLogs.add(params);
            return new JSONObject().put("result", 1);
        }
        if ("app.getInfo".equals(method))
            return new JSONObject().put("page_id", pageId);
        Long uid = params.get("access_token") == null ? null : tokens.get(params.get("access_token"));
        if (uid == null)
            return error(102, "invalid access_token");
        if ("client.getLoginInfo".equals(method)) {
            String[] user = users.get(uid);
            return new JSONObject().put("uid", uid).put("session_key", params.get("access_token")).put("ticket", "ticket-" + uid)
                    .put("secret_key", "secret-" + uid).put("user_name", user[0]).put("head_url", image(host, user[2]))
                    .put("now", System.currentTimeMillis()).put("login_count", signIns.getOrDefault(uid, 0)).put("fill_stage", 0);
        }
        if ("page.becomeFan".equals(method)) {
            fans.add(params);
            return new JSONObject().put("result", 1);
        }
        if ("share.publishLink".equals(method)) {
            if (params.get("url") == null || params.get("title") == null)
                return error(100, "invalid parameter");
            shares.add(params);
            return new JSONObject().put("result", 1);
        }
        if ("user.getInfo".equals(method)) {
            long who = params.containsKey("uid") ? Long.parseLong(params.get("uid")) : uid;
            String[] user = users.get(who);
            if (user == null)
                return error(100, "invalid parameter");
            return new JSONObject().put("uid", who).put("user_name", user[0]).put("head_url", image(host, user[2])).put("gender", user[1]);
        }
        if ("friends.getFriends".equals(method)) {
            List<Long> all = friends.getOrDefault(uid, new ArrayList<Long>());
            int page = params.containsKey("page") ? Integer.parseInt(params.get("page")) : 1;
            int size = params.containsKey("pageSize") ? Integer.parseInt(params.get("pageSize")) : all.size();
            JSONArray list = new JSONArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                String[] friend = users.get(all.get(i));
                list.put(new JSONObject().put("user_id", all.get(i)).put("user_name", friend[0]).put("head_url", image(host, friend[2]))
                        .put("is_online", 0).put("network", "").put("group", "").put("gender", friend[1]));
            }
            return new JSONObject().put("count", all.size()).put("friend_list", list);
        }
        if ("friends.getAppFriends".equals(method)) {
            if (!appId.equals(params.get("app_id")) || !String.valueOf(uid).equals(params.get("uid")))
                return error(100, "invalid parameter");
            JSONArray list = new JSONArray();
            for (long who : appFriends.getOrDefault(uid, new ArrayList<Long>()))
                list.put(new JSONObject().put("user_id", who).put("user_name", users.get(who)[0]).put("head_url", image(host, users.get(who)[2])));
            return new JSONObject().put("count", list.length()).put("user_list", list);
        }
        if ("photos.uploadbin".equals(method)) {
            if (data == null)
                return error(100, "invalid parameter");
            long id = uploads.size() + 1;
            imageDir.mkdirs();
            Files.write(new File(imageDir, "photo_" + id + ".jpg").toPath(), data);
            uploads.add(params);
            String url = image(host, "photo_" + id + ".jpg");
            return new JSONObject().put("photo_id", id).put("album_id", params.containsKey("aid") ? params.get("aid") : "0").put("user_id", uid)
                    .put("img_tiny", url).put("img_head", url).put("img_main", url).put("img_large", url).put("caption", params.get("caption"));
        }
        return error(3, "unknown method");
    }

    private static String image(String host, String name) {
        return "http://" + host + "/social/img/" + name;
    }

    private static String sign(Map<String, String> params) throws Exception {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet())
            if (!entry.getKey().equals("sig"))
                text.append(entry.getKey()).append('=').append(entry.getValue());
        text.append(secret);
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8)))
            hex.append(String.format("%02x", b));
        return hex.toString();
    }

    // reads a form or multipart body into params; returns the bytes of the file part "data", if any
    private static byte[] parse(HttpExchange exchange, Map<String, String> params) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.startsWith("multipart/form-data")) {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0)
                    params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
            return null;
        }
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String marker = new String(boundary, StandardCharsets.ISO_8859_1);
        byte[] file = null;
        for (String part : text.split(java.util.regex.Pattern.quote(marker))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0)
                continue;
            String headers = part.substring(0, end);
            String content = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
            String name = headers.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename="))
                file = content.getBytes(StandardCharsets.ISO_8859_1);
            else
                params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return file;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) != -1; )
            out.write(buffer, 0, read);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
