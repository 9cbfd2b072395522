package com.solsatra.android.GAND.GloftEPHP.installer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.DataHandler;
import standin.InstallerPack;
import standin.StandInServer;

import testing.Host;

@RunWith(RobolectricTestRunner.class)
public class InstallerFlowTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private Application app;
    private GameInstaller installer;

    /**
     * One server for the whole class; each test points it at its own temporary root.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Before
    public void serveFromTemp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        DataHandler.setRoot(temp.newFolder("root"));
    }

    private void network(int type) {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A negative type means no active network; Wi-Fi is switched on only for TYPE_WIFI.
        shadowOf(connectivity).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(type == ConnectivityManager.TYPE_WIFI);
    }

    private void launch() {
        // Launched with the app's launcher intent, as from the home screen.
        installer = Robolectric.buildActivity(GameInstaller.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
    }

    private static void idleUntil(BooleanSupplier condition) throws Exception {
        Host.idleUntil(condition, 30000);
    }

    private Intent awaitStarted() throws Exception {
        // An array because the lambda cannot assign a local.
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(installer).getNextStartedActivity()) != null);
        return started[0];
    }

    private String status() {
        return ((TextView) installer.findViewById(0x7f0b001d)).getText().toString();
    }

    @Test
    public void firstRunOnWifiUnpacksTheDataAndStartsTheGame() throws Exception {
        Map<String, byte[]> files = InstallerPack.sampleFiles();
        InstallerPack.publish(DataHandler.getRoot(), InstallerPack.zip(files));
        network(ConnectivityManager.TYPE_WIFI);
        launch();

        assertEquals("com.solsatra.android.GAND.GloftEPHP.Game", awaitStarted().getComponent().getClassName());
        File data = new File(app.getFilesDir(), "data");
        for (Map.Entry<String, byte[]> file : files.entrySet())
            assertArrayEquals(file.getValue(), Files.readAllBytes(new File(data, file.getKey()).toPath()));
        // installed.lst must be written next to the unpacked files.
        assertTrue(new File(data, "installed.lst").isFile());
        // The download folder must be gone once the data is unpacked.
        assertFalse(new File(app.getFilesDir(), "download").exists());
    }

    @Test
    public void mobileDataAsksBeforeDownloading() throws Exception {
        InstallerPack.publish(DataHandler.getRoot(), InstallerPack.zip(InstallerPack.sampleFiles()));
        network(ConnectivityManager.TYPE_MOBILE);
        launch();

        // On mobile data the installer must stop at screen 10 and show the download size.
        idleUntil(() -> installer.currentScreen == 10);
        assertTrue(status(), status().contains("1 MB"));
        // Confirming goes on with the download.
        installer.findViewById(0x7f0b0020).performClick();

        assertEquals("com.solsatra.android.GAND.GloftEPHP.Game", awaitStarted().getComponent().getClassName());
    }

    @Test
    public void noNetworkWaitsUntilWifiComesUp() throws Exception {
        InstallerPack.publish(DataHandler.getRoot(), InstallerPack.zip(InstallerPack.sampleFiles()));
        network(-1);
        // Sticky, so the installer gets the current network state as soon as it registers at
        // launch.
        app.sendStickyBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        launch();
        idleUntil(() -> installer.currentScreen == 3);

        network(ConnectivityManager.TYPE_WIFI);
        // A plain broadcast is enough once the installer is listening.
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));

        idleUntil(() -> installer.currentScreen != 3);
        assertEquals(6, installer.installerState);
    }

    @Test
    public void tooLittleStorageStopsBeforeDownloading() throws Exception {
        File dir = new File(DataHandler.getRoot(), "installer");
        dir.mkdirs();
        StringBuilder list = new StringBuilder();
        // Entries of Integer.MAX_VALUE bytes each are added until their total exceeds the usable
        // space, so the list can never fit.
        for (long i = 0, size = 0; size <= app.getFilesDir().getUsableSpace(); i++, size += Integer.MAX_VALUE)
            list.append(i).append("\t.\tdata.zip\t").append(size).append('\t').append(Integer.MAX_VALUE).append("\t-\n");
        Files.write(new File(dir, "files.txt").toPath(), list.toString().getBytes(StandardCharsets.UTF_8));
        network(ConnectivityManager.TYPE_WIFI);
        launch();

        idleUntil(() -> installer.currentScreen == 18);
        assertFalse(new File(app.getFilesDir(), "download").exists());
        // >> 20 turns bytes into MB: 3,145,728 >> 20 = 3.
        long missing = installer.requiredSpace - (installer.getGameDataDir().getUsableSpace() >> 20);
        // Non-digits are stripped before parsing; the shown number must be within 8 of 20 MB above
        // the shortfall.
        assertEquals(20 + missing, Long.parseLong(status().replaceAll("\\D", "")), 8); // "Free space needed: N MB."
    }

    @Test
    public void missingListOrWrongChecksumEndOnTheErrorScreen() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        launch();
        // Nothing published, so the missing list ends on screen 21.
        idleUntil(() -> installer.currentScreen == 21);
        assertEquals(installer.getString(0x7f050080), status());

        byte[] pack = InstallerPack.zip(InstallerPack.sampleFiles());
        // A checksum that does not match the pack.
        InstallerPack.publish(DataHandler.getRoot(), pack, pack.length, "0123456789abcdef0123456789abcdef");
        launch();
        // Waits for both, since the screen alone can be reached before the state.
        idleUntil(() -> installer.currentScreen == 21 && installer.installerState == 21);
        assertEquals(installer.getString(0x7f05007c), status());
        assertNotEquals(installer.getString(0x7f050080), status());
    }
}
