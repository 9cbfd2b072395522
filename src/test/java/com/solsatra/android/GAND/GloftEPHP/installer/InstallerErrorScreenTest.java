package com.solsatra.android.GAND.GloftEPHP.installer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InstallerErrorScreenTest {

    @Test
    public void errorStatesShowScreen21AndTheRecordedCodes() {
        Context app = RuntimeEnvironment.getApplication();
        // Starts with no active network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        GameInstaller installer = Robolectric.buildActivity(GameInstaller.class).setup().get();

        // Recorded before the switch so the toast shown on screen 21 lists 551.
        GameInstaller.addErrorNumber(551);
        // Switches the installer straight to screen 21.
        GameInstaller.access$000(installer, 21);
        // The switch is applied on the main looper.
        ShadowLooper.idleMainLooper();

        assertEquals(installer.getString(0x7f05007c), ((TextView) installer.findViewById(0x7f0b001d)).getText().toString());
        assertEquals("OK", ((Button) installer.findViewById(0x7f0b0020)).getText().toString());
        Toast toast = ShadowToast.getLatestToast();
        assertTrue(((TextView) toast.getView().findViewById(0x7f0b002f)).getText().toString().contains("551"));

        // Screen 29 uses the same status view with a different text.
        GameInstaller.access$000(installer, 29);
        ShadowLooper.idleMainLooper();
        assertEquals(installer.getString(0x7f050080), ((TextView) installer.findViewById(0x7f0b001d)).getText().toString());
    }
}
