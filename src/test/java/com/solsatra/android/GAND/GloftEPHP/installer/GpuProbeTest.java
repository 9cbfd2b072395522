package com.solsatra.android.GAND.GloftEPHP.installer;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GpuProbeTest {

    private static boolean logged() {
        // The probe logs under the "GameInstaller" tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameInstaller"))
            if (item.msg.equals("GPU: unknown"))
                return true;
        return false;
    }

    @Test
    public void probeLogsTheGpuWithinSixSeconds() throws Exception {
        Robolectric.buildActivity(GameInstaller.class).setup();

        long end = System.currentTimeMillis() + 6000;
        // The result reaches the log through the main looper, so it is idled every 50 ms until
        // logged or after 6 s.
        while (!logged() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(logged());
    }
}
