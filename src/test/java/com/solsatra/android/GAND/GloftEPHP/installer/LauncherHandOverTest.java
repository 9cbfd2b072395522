package com.solsatra.android.GAND.GloftEPHP.installer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.Context;
import android.net.ConnectivityManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherHandOverTest {

    /**
     * Writes data/installed.lst naming one file, optionally creates that file with one byte, then
     * starts GameInstaller through the app's own launch intent.
     */
    private static GameInstaller launch(String listed, boolean create) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File data = new File(app.getFilesDir(), "data");
        data.mkdirs();
        Files.write(new File(data, "installed.lst").toPath(), (listed + "\n").getBytes(StandardCharsets.UTF_8));
        // With create false the listed name has no file behind it, which is the first-run case.
        if (create)
            Files.write(new File(data, listed).toPath(), new byte[] {1});
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Set so the hand-over test can check that the launch extras reach the game.
        intent.putExtra("pn_goto_multiplayer", true);
        // setup() runs the activity through create, start and resume before returning.
        return Robolectric.buildActivity(GameInstaller.class, intent).setup().get();
    }

    @Test
    public void installedDataHandsOverToTheGameWithTheLaunchExtras() throws Exception {
        GameInstaller installer = launch("pack.bin", true);

        Intent started = shadowOf(installer).getNextStartedActivity();
        assertEquals("com.solsatra.android.GAND.GloftEPHP.Game", started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("pn_goto_multiplayer", false));
        assertTrue(installer.isFinishing());
    }

    @Test
    public void listedFileMissingStartsTheFirstRun() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Must come before launch, because setup() runs the installer's start-up at once.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        GameInstaller installer = launch("missing.bin", false);

        // Nothing was started and the installer stays open.
        assertNull(shadowOf(installer).getNextStartedActivity());
        assertFalse(installer.isFinishing());
    }
}
