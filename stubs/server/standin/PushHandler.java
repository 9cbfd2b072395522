package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the game's push server, at /push: the locator on the plain server, and on the HTTPS
 * server (StandInServer.TLS_PORT) the auth service (tokens, linked credentials, device info) and the
 * message service (C2DM endpoints, messages). It keeps what it receives and delivers nothing, since
 * Google's C2DM service is not here. Accounts are "type:name"; an anonymous account is made on first
 * sight, others only when the run hands them (addUser) or a credential is linked.
 */
public final class PushHandler implements HttpHandler {

    private static final Map<String, String> passwords = new HashMap<String, String>();
    private static final Map<String, String> linkedTo = new HashMap<String, String>();
    private static final Map<String, String> tokens = new HashMap<String, String>();
    private static final Map<String, Map<String, String>> endpoints = new HashMap<String, Map<String, String>>();
    private static final Map<String, Map<String, String>> devices = new HashMap<String, Map<String, String>>();
    private static final List<Map<String, String>> messages = new ArrayList<Map<String, String>>();
    private static int lastId;

    public static synchronized void addUser(String type, String name, String password) {
        passwords.put(type + ":" + name, password);
    }

    /** The bodies of the messages kept for this receiver ("type:name"). */
    public static synchronized List<String> messages(String receiver) {
        List<String> bodies = new ArrayList<String>();
        for (Map<String, String> message : messages)
            if (message.get("receiver").equals(receiver))
                bodies.add(message.get("body"));
        return bodies;
    }

    /** The C2DM endpoint kept for this account: registration_id, locale, replace_label. */
    public static synchronized Map<String, String> endpoint(String account) {
        return endpoints.get(account);
    }

    /** The device info kept for this account: model, carrier, country, language. */
    public static synchronized Map<String, String> device(String account) {
        return devices.get(account);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = BillingHandler.decode(exchange.getRequestURI().getRawQuery());
            if (!(exchange instanceof HttpsExchange)) {
                String service = query.get("service");
                if (path.equals("/push/locate") && ("auth".equals(service) || "message".equals(service)))
                    send(exchange, 200, "127.0.0.1:" + StandInServer.TLS_PORT + "/push");
                else
                    send(exchange, 404, "");
                return;
            }
            if (exchange.getRequestMethod().equals("POST"))
                query.putAll(BillingHandler.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            synchronized (PushHandler.class) {
                if (path.equals("/push/authorize")) {
                    authorize(exchange, query);
                    return;
                }
                String account = tokens.get(query.get("access_token"));
                if (account == null)
                    send(exchange, 401, "");
                else if (path.equals("/push/users/me/credentials"))
                    link(exchange, account, query);
                else if (path.equals("/push/devices/mydevice"))
                    keep(exchange, devices, account, query, "model", "carrier", "country", "language");
                else if (path.startsWith("/push/transports/c2dm/endpoints/")) {
                    query.put("registration_id", path.substring("/push/transports/c2dm/endpoints/".length()));
                    keep(exchange, endpoints, account, query, "registration_id", "locale", "replace_label");
                } else if (path.equals("/push/messages/c2dm/me") && exchange.getRequestMethod().equals("DELETE"))
                    delete(exchange, account, query.get("msgids"));
                else if (path.startsWith("/push/messages/c2dm/") && exchange.getRequestMethod().equals("POST"))
                    post(exchange, account, path.substring("/push/messages/c2dm/".length()), query);
                else
                    send(exchange, 404, "");
            }
        } finally {
            exchange.close();
        }
    }

    private static void authorize(HttpExchange exchange, Map<String, String> query) throws IOException {
        String login = query.get("credential_type") + ":" + query.get("username");
        String password = query.get("password");
        if (login.startsWith("anonymous:") && !passwords.containsKey(login))
            passwords.put(login, password);
        if (password == null || !password.equals(passwords.get(login))) {
            send(exchange, 401, "");
            return;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, linkedTo.containsKey(login) ? linkedTo.get(login) : login);
        send(exchange, 200, token);
    }

    // a credential without a type is a gllive one, the type the game signs users in with
    private static void link(HttpExchange exchange, String account, Map<String, String> query) throws IOException {
        String credential = query.get("credential");
        String login = credential.contains(":") ? credential : "gllive:" + credential;
        passwords.put(login, query.get("password"));
        linkedTo.put(login, account);
        send(exchange, 200, "");
    }

    private static void keep(HttpExchange exchange, Map<String, Map<String, String>> kept, String account,
            Map<String, String> query, String... keys) throws IOException {
        Map<String, String> values = new HashMap<String, String>();
        for (String key : keys)
            values.put(key, query.get(key));
        kept.put(account, values);
        send(exchange, 200, "");
    }

    private static void post(HttpExchange exchange, String sender, String receiver, Map<String, String> query) throws IOException {
        if (!passwords.containsKey(receiver) && !linkedTo.containsValue(receiver)) {
            send(exchange, 404, "");
            return;
        }
        String label = query.get("replace_label");
        for (Iterator<Map<String, String>> it = messages.iterator(); it.hasNext();) {
            Map<String, String> message = it.next();
            if (label != null && !label.isEmpty() && message.get("sender").equals(sender) && label.equals(message.get("replace_label")))
                it.remove();
        }
        Map<String, String> message = new HashMap<String, String>(query);
        message.remove("access_token");
        message.put("id", String.valueOf(++lastId));
        message.put("sender", sender);
        message.put("receiver", receiver);
        messages.add(message);
        send(exchange, 200, "{\"id\":\"" + lastId + "\"}");
    }

    private static void delete(HttpExchange exchange, String sender, String id) throws IOException {
        boolean removed = false;
        for (Iterator<Map<String, String>> it = messages.iterator(); it.hasNext();) {
            Map<String, String> message = it.next();
            if (message.get("sender").equals(sender) && (id == null || id.equals(message.get("id")))) {
                it.remove();
                removed = true;
            }
        }
        send(exchange, removed ? 200 : 404, "");
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }
}
