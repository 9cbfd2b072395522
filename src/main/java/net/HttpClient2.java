/*
 * Sends GET requests to the payment server in two ways. request opens the URL on a new background
 * thread, reads the body to its end, discards it and only logs failures. fetch runs on the
 * caller's thread and returns null unless the status is 200. Otherwise it streams the body through
 * a namespace-aware SAX parser into the MessagingBridge given at construction, then returns what
 * that handler built.
 */
package net;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

import app.log.LogFacade;
import common.HttpResponse2;
import common.MessagingBridge;

/** GET requests to the payment server: parsed into an answer, or fired and forgotten. */
public final class HttpClient2 {

    private static final String TAG = "HttpClient2";

    /**
     * The handler that every fetch call parses into; fetch returns what it reports once parsing
     * ends.
     */
    private final MessagingBridge parser;

    public HttpClient2() {
        this(null);
    }

    public HttpClient2(final MessagingBridge parser) {
        this.parser = parser;
    }

    /** Sends the request on a thread of its own; the answer is read and dropped. */
    public final void request(final String url) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    final InputStream in = connection.getInputStream();
                    final byte[] buffer = new byte[4096];
                    // Drains the body so the request runs to completion; the bytes read are thrown
                    // away.
                    while (in.read(buffer) != -1) {
                    }
                    in.close();
                    connection.disconnect();
                } catch (final Exception e) {
                    // Failures are only logged, and the caller of request never hears of them.
                    LogFacade.debug(TAG, "request failed: " + e);
                }
            }
        }).start();
    }

    /** The parsed answer, or null when the server cannot be read or the answer is no document. */
    public final HttpResponse2 fetch(final String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Any status other than 200 returns null before the body is read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            final InputStream in = connection.getInputStream();
            try {
                final SAXParserFactory factory = SAXParserFactory.newInstance();
                factory.setNamespaceAware(true);
                final InputSource source = new InputSource(in);
                // Tells the parser to decode the byte stream as UTF-8.
                source.setEncoding("UTF-8");
                factory.newSAXParser().parse(source, parser);
            } finally {
                in.close();
            }
            return parser.getBaseInfo();
        } catch (final java.io.IOException e) {
            LogFacade.debug(TAG, "fetch failed: " + e);
            return null;
        } catch (final org.xml.sax.SAXException e) {
            LogFacade.debug(TAG, "bad answer: " + e);
            return null;
        } catch (final javax.xml.parsers.ParserConfigurationException e) {
            return null;
        } finally {
            // Runs on every path, including the early null return and each caught exception.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
