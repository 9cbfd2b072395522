package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for the market server of the market library (com.jaldara.lib), in the library's
 * protocol. It answers the catalogue paths from the catalogue file the run hands it
 * (setCatalog: an XML file whose root holds bean elements in wire form), re-read per request:
 * the elements of the path's kind whose child named like a request parameter has its value, one
 * page of them (pagenum, pagesize) under a root with the count of matches. An enciphered query
 * ("query", Base64 of the library's nibble cipher) is deciphered, and the answer is enciphered
 * where the library expects it. The update check (/market/update) posts the installed packages
 * enciphered in its form field "update"; its answer is the catalogue's games whose packagename is
 * installed at a lower versioncode. Unknown path 404, no catalogue 503, undecodable query 400.
 */
public final class MarketHandler implements HttpHandler {

    private static volatile File catalog;

    /** path → element, reply root, whether query and answer are enciphered */
    private static final Map<String, String[]> PATHS = new HashMap<String, String[]>();

    static {
        PATHS.put("/market/categories", new String[] {"category", "categories", "true"});
        PATHS.put("/market/games", new String[] {"gameItem", "apps", "true"});
        PATHS.put("/market/comments", new String[] {"comment", "datas", "true"});
        PATHS.put("/market/search", new String[] {"search", "searchs", "false"});
        PATHS.put("/market/update", new String[] {"gameItem", "apps", "true"});
    }

    public static void setCatalog(File file) {
        catalog = file;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String[] kind = PATHS.get(exchange.getRequestURI().getPath());
            File file = catalog;
            if (kind == null) {
                send(exchange, 404, "");
                return;
            }
            if (file == null) {
                send(exchange, 503, "");
                return;
            }
            Map<String, String> params;
            try {
                params = params(exchange.getRequestURI().getRawQuery());
            } catch (RuntimeException e) {
                send(exchange, 400, "");
                return;
            }
            Map<String, Integer> installed = null;
            if (exchange.getRequestURI().getPath().equals("/market/update")) {
                try {
                    installed = installed(exchange);
                } catch (Exception e) {
                    send(exchange, 400, "");
                    return;
                }
            }
            List<Element> matches = new ArrayList<Element>();
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
            for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling())
                if (node instanceof Element && node.getNodeName().equals(kind[0])
                        && (installed == null ? matches((Element) node, params) : newer((Element) node, installed)))
                    matches.add((Element) node);
            int page = Integer.parseInt(params.getOrDefault("pagenum", "1"));
            int size = Integer.parseInt(params.getOrDefault("pagesize", "30"));
            StringBuilder xml = new StringBuilder("<" + kind[1] + " count=\"" + matches.size() + "\">\n");
            for (int i = (page - 1) * size; i >= 0 && i < Math.min(matches.size(), page * size); i++)
                write(matches.get(i), xml);
            xml.append("</").append(kind[1]).append(">\n");
            byte[] body = xml.toString().getBytes(StandardCharsets.UTF_8);
            send(exchange, 200, Boolean.parseBoolean(kind[2]) ? Base64.getMimeEncoder().encodeToString(cipher(body)) : xml.toString());
        } catch (Exception e) {
            throw new IOException(e);
        } finally {
            exchange.close();
        }
    }

    // the request's parameters; an enciphered "query" is opened and its pairs taken in
    private static Map<String, String> params(String rawQuery) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        pairs(rawQuery, params);
        String query = params.remove("query");
        if (query != null) {
            byte[] data = Base64.getMimeDecoder().decode(query);
            if (data.length % 2 != 0)
                throw new IllegalArgumentException("odd query");
            ByteArrayOutputStream plain = new ByteArrayOutputStream();
            for (int i = 0; i < data.length; i += 2)
                plain.write(((data[i] - 0x78) << 4) | ((data[i + 1] - 0x7A) & 0xF));
            pairs(new String(plain.toByteArray(), StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void pairs(String text, Map<String, String> params) {
        for (String pair : text == null ? new String[0] : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    // the update check's form field "update": the enciphered <update> list of installed packages → versionCode
    private static Map<String, Integer> installed(HttpExchange exchange) throws Exception {
        Map<String, String> form = new HashMap<String, String>();
        pairs(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), form);
        byte[] data = Base64.getMimeDecoder().decode(form.get("update"));
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        for (int i = 0; i + 1 < data.length; i += 2)
            plain.write(((data[i] - 0x78) << 4) | ((data[i + 1] - 0x7A) & 0xF));
        Element update = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new java.io.ByteArrayInputStream(plain.toByteArray())).getDocumentElement();
        Map<String, Integer> installed = new HashMap<String, Integer>();
        for (Node item = update.getFirstChild(); item != null; item = item.getNextSibling())
            if (item instanceof Element)
                installed.put(child((Element) item, "packageName"), Integer.parseInt(child((Element) item, "versionCode")));
        return installed;
    }

    private static String child(Element element, String name) {
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
            if (child instanceof Element && child.getNodeName().equals(name))
                return child.getTextContent().trim();
        return null;
    }

    // a catalogue game installed at a lower version
    private static boolean newer(Element game, Map<String, Integer> installed) {
        Integer version = installed.get(child(game, "packagename"));
        String offered = child(game, "versioncode");
        return version != null && offered != null && Integer.parseInt(offered) > version;
    }

    // a parameter that no child is named after does not filter
    private static boolean matches(Element element, Map<String, String> params) {
        for (Map.Entry<String, String> param : params.entrySet())
            for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
                if (child instanceof Element && child.getNodeName().equals(param.getKey())
                        && !child.getTextContent().trim().equals(param.getValue()))
                    return false;
        return true;
    }

    // one element a line, so that whitespace stands before each child element
    private static void write(Element element, StringBuilder xml) {
        boolean nested = false;
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
            nested |= child instanceof Element;
        xml.append('<').append(element.getNodeName()).append('>');
        if (nested) {
            xml.append('\n');
            for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
                if (child instanceof Element)
                    write((Element) child, xml);
        } else {
            xml.append(element.getTextContent().trim().replace("&", "&amp;").replace("<", "&lt;"));
        }
        xml.append("</").append(element.getNodeName()).append(">\n");
    }

    private static byte[] cipher(byte[] data) {
        byte[] out = new byte[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[2 * i] = (byte) (((data[i] >> 4) & 0xF) + 0x78);
            out[2 * i + 1] = (byte) ((data[i] & 0xF) + 0x7A);
        }
        return out;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
