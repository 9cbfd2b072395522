package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the servers the program talks to (they are not part of this project): one loopback
 * HTTP server on 127.0.0.1:18080 with a handler per area. Each handler answers from the request and
 * the files the run hands it. Used by the tests and by Start.
 */
public final class StandInServer {

    public static final int PORT = 18080;
    public static final String BASE = "http://127.0.0.1:" + PORT;

    private static HttpServer server;
    private static ExecutorService executor;

    private StandInServer() {
    }

    public static synchronized void start() throws IOException {
        if (server != null)
            return;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/data/", new DataHandler());
        server.createContext("/billing/", new BillingHandler());
        server.createContext("/social/", new SocialHandler());
        server.createContext("/market/", new MarketHandler());
        server.createContext("/ads/", new AdsHandler());
        executor = Executors.newFixedThreadPool(16);
        server.setExecutor(executor);
        server.start();
    }

    public static synchronized void stop() {
        if (server == null)
            return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
    }
}
