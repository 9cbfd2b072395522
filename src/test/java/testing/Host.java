package testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.meltavex.mobile.rmsdk.oauth.auth.OAuthActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * What the tests wait on: the main looper run until a condition holds, and the engine stand-in's log;
 * and the part of Android that runs the social SDK's login.
 */
public final class Host {

    private Host() {
    }

    /** Runs the main looper until the condition holds; fails after the time-out. */
    public static void idleUntil(BooleanSupplier condition, long timeoutMs) throws Exception {
        // The deadline is wall-clock. Each pass runs the main looper, then sleeps 20 ms so other
        // threads can post work.
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            // The condition is tested first, so one that already holds returns even with a zero
            // time-out.
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** The lines the engine stand-in received (ENGINE_LOG). */
    public static String engineLog() throws Exception {
        // ENGINE_LOG must be set; Paths.get throws NullPointerException on null.
        return new String(Files.readAllBytes(Paths.get(System.getenv("ENGINE_LOG"))), StandardCharsets.UTF_8);
    }

    /**
     * Plays Android for the login host that the caller started: the host, its sign-in page (or the
     * user leaving it), and the page's result handed back. Returns the host.
     */
    public static Activity playLogin(Activity caller, boolean cancel) throws Exception {
        // This consumes the caller's next started activity, which must be the login host.
        Activity host = Robolectric.buildActivity(OAuthActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        ShadowActivity.IntentForResult pageIntent = shadowOf(host).getNextStartedActivityForResult();
        if (cancel) {
            // On cancel, the page is never built and the host gets RESULT_CANCELED with no data.
            shadowOf(host).receiveResult(pageIntent.intent, Activity.RESULT_CANCELED, null);
            return host;
        }
        Activity page = Robolectric.buildActivity(OAuthActivity.class, pageIntent.intent).setup().get();
        // Waits up to 10 s for the page to finish and set its result.
        idleUntil(page::isFinishing, 10000);
        // The page's intent is handed back as the request, with the page's own result code and
        // data.
        shadowOf(host).receiveResult(pageIntent.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        return host;
    }
}
