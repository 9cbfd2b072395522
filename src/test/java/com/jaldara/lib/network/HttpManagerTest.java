package com.jaldara.lib.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jaldara.lib.common.security.Base;
import com.jaldara.lib.common.security.SecurityUtils;
import com.jaldara.lib.common.utils.DataListener;
import com.jaldara.lib.datainterface.domain.Topic;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Host;

/**
 * Runs GET and POST requests against a local server and checks which thread each listener call
 * comes on.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {

    private HttpServer server;
    private String base;
    private volatile String postType;

    /** Each call the listener receives, with the thread it came on. */
    private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, Thread> threads = Collections.synchronizedMap(new HashMap<String, Thread>());
    private volatile int errorCode;
    private volatile Throwable error;

    private final DataListener listener = new DataListener() {
        private void call(String name) {
            calls.add(name);
            threads.put(name, Thread.currentThread());
        }

        public void onPrepare() { call("prepare"); }
        public void onProgress(long current, long total) { }
        public void onComplete(Object data) { call("complete"); }
        public void onCompleting(Object data) { call("completing"); }
        public void onCancel() { call("cancel"); }
        public void onError(int code, Throwable e, Object data) { errorCode = code; error = e; call("error"); }
    };

    /**
     * The count attribute on <topics> is what countTag "topics" makes the manager read. The GET
     * test expects 2.
     */
    private static String topics(String... names) {
        StringBuilder xml = new StringBuilder("<topics count=\"" + names.length + "\">\n");
        for (String name : names)
            xml.append("  <topic>\n    <topicName>").append(name).append("</topicName>\n  </topic>\n");
        return xml.append("</topics>\n").toString();
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    // GET: the topic list enciphered as the market server sends it; POST: one topic a form field; /busy: 503
    @Before
    public void startServer() throws IOException {
        // Port 0 takes any free port, and base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().equals("/busy")) {
                send(exchange, 503, "busy");
            } else if (exchange.getRequestMethod().equals("GET")) {
                // Only the GET answer is enciphered and Base-encoded. The POST answer is plain
                // XML, so that request sets decoderesponse to false.
                send(exchange, 200, Base.encode(SecurityUtils.encrypt(topics("Racing", "Puzzles").getBytes(StandardCharsets.UTF_8))));
            } else {
                postType = exchange.getRequestHeaders().getFirst("Content-Type");
                List<String> names = new ArrayList<String>();
                // Each form field becomes one topic, its value taken after the first '=' and
                // URL-decoded. For example, "comment=fine+game" gives "fine game".
                for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&"))
                    names.add(URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), StandardCharsets.UTF_8));
                send(exchange, 200, topics(names.toArray(new String[0])));
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void run(int type, ExecuteRequest request) throws Exception {
        request.setListener(listener);
        request.putInExtends("class", Topic.class);
        request.putInExtends("countTag", "topics");
        HttpManager.execute(type, request);
        // Waits up to 10 s for complete, error or cancel.
        Host.idleUntil(() -> calls.contains("complete") || calls.contains("error") || calls.contains("cancel"), 10000);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void getDecodesTheAnswerIntoBeans() throws Exception {
        ExecuteRequest request = new GetExecuteRequest(base + "/topics");
        run(-1, request);

        assertEquals(List.of("prepare", "completing", "complete"), calls);
        // prepare and complete run on the thread that idles the main looper; completing runs on a
        // worker.
        assertSame(Thread.currentThread(), threads.get("prepare"));
        assertNotSame(Thread.currentThread(), threads.get("completing"));
        assertSame(Thread.currentThread(), threads.get("complete"));
        assertEquals(2, request.getOutExtends("count"));
        List<Topic> topics = (List<Topic>) request.getOutExtends("datas");
        assertEquals("Racing", topics.get(0).getTopicName());
        assertEquals("Puzzles", topics.get(1).getTopicName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void postSendsAForm() throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        params.put("comment", "fine game");
        ExecuteRequest request = new PostExecuteRequest(new PostRequest(base + "/comment", params, null));
        request.putInExtends("decoderesponse", false);
        run(-3, request);

        assertEquals("complete", calls.get(calls.size() - 1));
        assertTrue(postType, postType.startsWith("application/x-www-form-urlencoded"));
        assertEquals("fine game", ((List<Topic>) request.getOutExtends("datas")).get(0).getTopicName());
    }

    @Test
    public void aServerErrorAndARefusedConnectionAreErrors() throws Exception {
        run(-1, new GetExecuteRequest(base + "/busy"));
        assertEquals(503, errorCode);
        // 503 is passed through as the error code and is a key of httpServerErrorDict.
        assertTrue(HttpError.httpServerErrorDict.containsKey(errorCode));

        calls.clear();
        // With the server stopped, the same port refuses. That gives code 3, with the IOException
        // also stored under "exception".
        server.stop(0);
        ExecuteRequest refused = new GetExecuteRequest(base + "/topics");
        run(-1, refused);
        assertEquals(3, errorCode);
        assertTrue(error instanceof IOException);
        assertSame(error, refused.getOutExtends("exception"));
    }
}
