package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the game's data server and the market's file server: serves the files under its root
 * folder at /data/<path>, whole or in HTTP byte ranges.
 */
public final class DataHandler implements HttpHandler {

    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    private static File root = new File("target/standin-data");
    private static volatile long pace;

    public static void setRoot(File dir) {
        root = dir;
    }

    public static File getRoot() {
        return root;
    }

    /** A slow network: the handler waits this long after each 16 KiB it sends (0: no wait). */
    public static void setPace(long millis) {
        pace = millis;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            serve(exchange);
        } catch (IOException e) {
            // the client closed the connection before reading everything: normal for a resolve
        } finally {
            exchange.close();
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/data/".length());
        File file = new File(root, path);
        String base = root.getCanonicalPath() + File.separator;
        if (!file.isFile() || !file.getCanonicalPath().startsWith(base)) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        long length = file.length();
        long start = 0;
        long end = length - 1;
        int status = 200;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null) {
            Matcher m = RANGE.matcher(range.trim());
            if (m.matches()) {
                start = Long.parseLong(m.group(1));
                if (m.group(2).length() > 0)
                    end = Math.min(Long.parseLong(m.group(2)), length - 1);
                if (start >= length) {
                    exchange.getResponseHeaders().set("Content-Range", "bytes */" + length);
                    exchange.sendResponseHeaders(416, -1);
                    return;
                }
                status = 206;
                exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + length);
            }
        }
        long count = end - start + 1;
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.getResponseHeaders().set("Content-Length", Long.toString(count));
        exchange.sendResponseHeaders(status, head || count == 0 ? -1 : count);
        if (head)
            return;
        try (RandomAccessFile in = new RandomAccessFile(file, "r"); OutputStream out = exchange.getResponseBody()) {
            in.seek(start);
            byte[] buffer = new byte[16384];
            while (count > 0) {
                int read = in.read(buffer, 0, (int) Math.min(buffer.length, count));
                if (read < 0)
                    break;
                out.write(buffer, 0, read);
                count -= read;
                try {
                    Thread.sleep(pace);
                } catch (InterruptedException e) {
                    throw new java.io.InterruptedIOException();
                }
            }
        }
    }
}
