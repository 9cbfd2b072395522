package standin;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the servers the program talks to (they are not part of this project): one loopback
 * HTTP server on 127.0.0.1:18080 with a handler per area, and one HTTPS server on 127.0.0.1:18443 for
 * the push server's services (its key pair is the build's target/standin-tls.p12, which the tests'
 * JVM also trusts). Each handler answers from the request and the files the run hands it. Used by
 * the tests and by Start.
 */
public final class StandInServer {

    public static final int PORT = 18080;
    public static final String BASE = "http://127.0.0.1:" + PORT;
    public static final int TLS_PORT = 18443;

    private static HttpServer server;
    private static HttpsServer tlsServer;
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
        server.createContext("/push/", new PushHandler());
        tlsServer = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), TLS_PORT), 0);
        tlsServer.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
        tlsServer.createContext("/push/", new PushHandler());
        executor = Executors.newFixedThreadPool(16);
        server.setExecutor(executor);
        tlsServer.setExecutor(executor);
        server.start();
        tlsServer.start();
    }

    public static synchronized void stop() {
        if (server == null)
            return;
        server.stop(0);
        tlsServer.stop(0);
        executor.shutdownNow();
        server = null;
    }

    private static SSLContext tlsContext() throws IOException {
        try (InputStream in = new FileInputStream("target/standin-tls.p12")) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, "standin".toCharArray());
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, "standin".toCharArray());
            SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }
}
