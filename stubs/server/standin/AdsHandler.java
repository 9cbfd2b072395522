package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the ad service, at /ads: the provider list of a game (/ads/request) and the
 * rewards of a user (/ads/rewards). It answers from what the run hands it: the providers of a
 * game, the rewards of a user and game, and the rewards message. The banner, interstitial and video
 * pages are not served.
 */
public final class AdsHandler implements HttpHandler {

    private static final Map<String, String> providers = Collections.synchronizedMap(new HashMap<String, String>());
    private static final List<String[]> rewards = Collections.synchronizedList(new ArrayList<String[]>());
    private static volatile String[] message = {"", ""};

    /** The provider list answered for this game, `|`-separated (for example ADMOB|SOLSATRA). */
    public static void setProviders(String gameCode, String list) {
        providers.put(gameCode, list);
    }

    public static void addReward(String user, String gameCode, int id, String type, int amount, int isInstall,
            String destGameCode, String creation) {
        rewards.add(new String[] {user, gameCode, String.valueOf(id), type, String.valueOf(amount), String.valueOf(isInstall),
            destGameCode, creation});
    }

    public static void setRewardMessage(String title, String content) {
        message = new String[] {title, content};
    }

    public static void clear() {
        providers.clear();
        rewards.clear();
        message = new String[] {"", ""};
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = BillingHandler.decode(exchange.getRequestURI().getRawQuery());
            if (path.equals("/ads/request")) {
                String list = providers.get(query.get("game"));
                send(exchange, "text/plain", list == null ? "0" : list);
            } else if (path.equals("/ads/rewards")) {
                send(exchange, "application/json", rewards(query).toString());
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        } finally {
            exchange.close();
        }
    }

    private static JSONObject rewards(Map<String, String> query) throws JSONException {
        if (!"retrieveitems".equals(query.get("action")))
            return new JSONObject().put("status", 1).put("message", "unknown action");
        JSONArray items = new JSONArray();
        synchronized (rewards) {
            for (String[] reward : rewards)
                if (reward[0].equals(query.get("user")) && reward[1].equals(query.get("game_code")))
                    items.put(new JSONObject().put("id", Integer.parseInt(reward[2])).put("type", reward[3])
                        .put("amount", Integer.parseInt(reward[4])).put("isInstall", Integer.parseInt(reward[5]))
                        .put("destGameCode", reward[6]).put("creation", reward[7]));
        }
        return new JSONObject().put("status", 0).put("items", items)
            .put("message", new JSONObject().put("title", message[0]).put("content", message[1]));
    }

    private static void send(HttpExchange exchange, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
