package testing;

import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/** What the tests wait on: the main looper run until a condition holds, and the engine stand-in's log. */
public final class Host {

    private Host() {
    }

    /** Runs the main looper until the condition holds; fails after the time-out. */
    public static void idleUntil(BooleanSupplier condition, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** The lines the engine stand-in received (ENGINE_LOG). */
    public static String engineLog() throws Exception {
        return new String(Files.readAllBytes(Paths.get(System.getenv("ENGINE_LOG"))), StandardCharsets.UTF_8);
    }
}
