package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Stand-in for the payment vendor's billing server, at /billing: the signed billing requests
 * (prepare, state, service-prices), the test MO call and the payment panel page. It answers
 * unpaid: only a test's own call to setPaid makes a transaction paid. It makes no key: the run
 * hands it the shared secret, the short code and the price points.
 */
public final class BillingHandler implements HttpHandler {

    private static final List<String[]> prices = Collections.synchronizedList(new ArrayList<String[]>());
    private static final Set<String> paid = Collections.synchronizedSet(new HashSet<String>());
    private static final List<String> trxIds = Collections.synchronizedList(new ArrayList<String>());
    private static final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private static final List<Map<String, String>> moTests = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private static volatile String secret;
    private static volatile String shortCode = "12345";

    public static void setSecret(String value) {
        secret = value;
    }

    public static void setShortCode(String value) {
        shortCode = value;
    }

    public static void addPrice(String serviceId, String serviceName, String country, String currency, int decimalPlaces,
            String symbol, String orientation, String priceIncSalesTax) {
        prices.add(new String[] {serviceId, serviceName, country, currency, String.valueOf(decimalPlaces), symbol, orientation, priceIncSalesTax});
    }

    /** Test hook: the state of this transaction becomes SUCCESS. */
    public static void setPaid(String trxId) {
        paid.add(trxId);
    }

    public static List<String> trxIds() {
        return trxIds;
    }

    public static List<Map<String, String>> requests() {
        return requests;
    }

    public static List<Map<String, String>> moTests() {
        return moTests;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = decode(exchange.getRequestURI().getRawQuery());
            if (path.equals("/billing/billing/request")) {
                requests.add(query);
                send(exchange, "text/xml", request(query));
            } else if (path.equals("/billing/mo/test")) {
                moTests.add(query);
                send(exchange, "text/plain", "OK");
            } else if (path.equals("/billing/panel")) {
                send(exchange, "text/html", PANEL);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        } finally {
            exchange.close();
        }
    }

    // a query string or form body, URL-decoded (the ads and push stand-ins read theirs here too)
    static Map<String, String> decode(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<String, String>();
        if (rawQuery == null)
            return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    // the SDK's rule: non-blank parameters but sig, sorted by key, as key+value, then the secret
    private static boolean signed(Map<String, String> query) throws Exception {
        Map<String, String> sorted = new TreeMap<String, String>();
        for (Map.Entry<String, String> entry : query.entrySet())
            if (!entry.getKey().equals("sig") && !entry.getValue().trim().isEmpty())
                sorted.put(entry.getKey(), entry.getValue());
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet())
            text.append(entry.getKey()).append(entry.getValue());
        text.append(secret);
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes()))
            hex.append(String.format("%02x", b));
        return secret != null && hex.toString().equals(query.get("sig"));
    }

    private static String request(Map<String, String> query) throws IOException {
        try {
            if (!signed(query))
                return answer("<result-code>28</result-code><result-msg>invalid signature</result-msg>");
        } catch (Exception e) {
            throw new IOException(e);
        }
        String action = query.get("action");
        if ("prepare".equals(action))
            return prepare(query);
        if ("state".equals(action))
            return state(query.get("trx-id"));
        if ("service-prices".equals(action))
            return servicePrices(query.get("service-id"), query.get("country"));
        return answer("<result-code>35</result-code><result-msg>unknown action</result-msg>");
    }

    private static String prepare(Map<String, String> query) {
        String trxId;
        synchronized (trxIds) {
            trxId = "trx-" + (trxIds.size() + 1);
            trxIds.add(trxId);
        }
        String price = xml(query.get("price-inc-salestax"));
        String currency = xml(query.get("currency"));
        return answer("<result-code>0</result-code><action>prepare</action><trx-id>" + trxId + "</trx-id>"
                + "<price currency=\"" + currency + "\">" + price + "</price>"
                + "<mo-message short-code=\"" + xml(shortCode) + "\">PAY " + trxId + "</mo-message>"
                + "<verify-info time-between-retry=\"1\" error-count=\"3\"/>"
                + update("SENDING_ORDER", "Sending your order...")
                + update("PRICE", price + " " + currency + " for " + xml(query.get("service-id"))));
    }

    private static String state(String trxId) {
        boolean success = trxId != null && paid.contains(trxId);
        return answer("<result-code>0</result-code><client-state>" + (success ? "SUCCESS" : "FAILED") + "</client-state>"
                + "<poll-interval>500</poll-interval>"
                + update("DIALOG_HEADER", success ? "Payment complete" : "Payment failed")
                + update("DIALOG_BODY", success ? "Thank you for your purchase." : "The payment was not completed.")
                + update("DIALOG_BUTTON1", "OK"));
    }

    private static String servicePrices(String serviceId, String country) {
        StringBuilder body = new StringBuilder("<result-code>0</result-code><result-msg>OK</result-msg>");
        StringBuilder pricings = new StringBuilder();
        String[] service = null;
        synchronized (prices) {
            for (String[] price : prices) {
                if (!price[0].equals(serviceId))
                    continue;
                service = price;
                if (!price[2].equals(country))
                    continue;
                pricings.append("<pricing country=\"").append(xml(price[2])).append("\" currency=\"").append(xml(price[3]))
                    .append("\" currency-decimal-places=\"").append(price[4]).append("\" currency-symbol=\"").append(xml(price[5]))
                    .append("\" currency-symbol-orientation=\"").append(xml(price[6])).append("\" amount=\"").append(xml(price[7]))
                    .append("\" price-inc-salestax=\"").append(xml(price[7])).append("\"/>");
            }
        }
        if (service != null)
            body.append("<service id=\"").append(xml(service[0])).append("\" name=\"").append(xml(service[1]))
                .append("\" reference-currency=\"").append(xml(service[3])).append("\">").append(pricings).append("</service>");
        return answer(body.toString());
    }

    private static String update(String key, String text) {
        return "<client-update key=\"" + key + "\">" + xml(text) + "</client-update>";
    }

    private static String answer(String body) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><billing-response>" + body + "</billing-response>";
    }

    private static String xml(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange exchange, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static final String PANEL = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>Payment</title><script>\n"
            + "function handleMessaging(obj) { var t = ''; for (var k in obj.updates) t += obj.updates[k] + ' ';"
            + " document.getElementById('messages').textContent = t; }\n"
            + "function setBuyButtonEnabled(b) { document.getElementById('buy').style.visibility = b ? 'visible' : 'hidden'; }\n"
            + "function handleResizeRequest() { if (window.resizer) resizer.reportDimensions('' + document.body.scrollWidth, '' + document.body.scrollHeight); }\n"
            + "function setMessagingType(t) { document.getElementById('type').textContent = t; }\n"
            + "</script></head><body><p id=\"type\"></p><p id=\"messages\"></p>"
            + "<a id=\"buy\" href=\"?button={buy}\">Buy</a> <a href=\"?button={cancel}\">Cancel</a> <a href=\"?button={ok}\">OK</a>"
            + " <a href=\"?button={back}\">Back</a> <a href=\"?button={wait}\">Wait</a></body></html>";
}
