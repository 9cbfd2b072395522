package com.jaldara.lib.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.jaldara.lib.common.security.Base;
import com.jaldara.lib.common.security.SecurityUtils;
import com.jaldara.lib.config.MzwConfig;
import com.jaldara.lib.datainterface.domain.GameItem;
import com.jaldara.lib.gpk.domain.Mainifest;
import com.jaldara.lib.newgpk.NewInstallListener;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import testing.Host;

/**
 * Installs a downloaded apk or gpk through the install manager and observes the listener calls and
 * the activity it starts.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallManagerTest {

    private static final byte[] APK = "apk bytes".getBytes(StandardCharsets.UTF_8);
    private static final byte[] OBB = "game data".getBytes(StandardCharsets.UTF_8);

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Listener callbacks arrive on the manager's worker while the test thread polls them, so the
     * list is synchronized and the fields below are volatile.
     */
    private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    private volatile Mainifest loaded;
    private volatile int error;
    private File ext;

    private final NewInstallListener<ManagerBean> listener = new NewInstallListener<ManagerBean>() {
        public void onPrepare(Boolean silent, ManagerBean bean) { calls.add("onPrepare " + silent); }
        public void onLoadAttributes(ManagerBean bean, Mainifest mainifest, String apk) { loaded = mainifest; calls.add("onLoadAttributes"); }
        public void verifyComplete(ManagerBean bean) { calls.add("verifyComplete"); }
        public void onSuccess(ManagerBean bean, Boolean silent) { calls.add("onSuccess " + silent); }
        public void onError(Integer code, Throwable ex, ManagerBean bean) { error = code; calls.add("onError"); }
        public void onProgress(Long a, Long b, Long c, Long d, ManagerBean bean) { calls.add("onProgress"); }
        public void onCancel(ManagerBean bean) { calls.add("onCancel"); }
        public void onInstallApk(ManagerBean bean) { calls.add("onInstallApk"); }
        // These two record nothing, so the exact call list asserted for a plain apk holds only
        // onPrepare and onSuccess.
        public void onInstallingApk(ManagerBean bean) { }
        public boolean continueProcess() { return true; }
        public void notifyData() { }
    };

    // the host: the library's config with silent install off, storage mounted with free space. The
    // install manager is a process-wide singleton that starts the installer through the application
    // it was made with; Robolectric gives each test its own, so each test makes its own manager.
    @Before
    public void host() throws Exception {
        java.lang.reflect.Field instance = InstallManagerImpl.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
        MzwConfig.getInstance().init(app);
        // With silent install off, onPrepare and onSuccess report false and the apk goes to the
        // system installer by intent.
        MzwConfig.getInstance().saveValue("silent_install", false);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ext = Environment.getExternalStorageDirectory();
        // Total, free and available blocks are all registered so the space check passes.
        ShadowStatFs.registerStats(ext, 1000, 1000, 1000);
        InstallManagerImpl.getInstance(app).registerListener(listener);
    }

    /**
     * The bean starts as DOWNLOADED with its save path set. This waits up to 10 s for onSuccess or
     * onError, whichever comes first.
     */
    private ManagerBean install(File file, boolean verify) throws Exception {
        GameItem item = new GameItem();
        item.setPackagename("com.example.game");
        item.setSavePath(file.getAbsolutePath());
        ManagerBean bean = new ManagerBean(1, DownloadStatus.DOWNLOADED, item);
        bean.setVerify(verify);
        InstallManagerImpl.getInstance(app).install(bean);
        Host.idleUntil(() -> calls.stream().anyMatch(c -> c.startsWith("onSuccess") || c.equals("onError")), 10000);
        return bean;
    }

    /**
     * Builds a gpk zip holding the enciphered manifest, the apk, an icon and the data under a
     * folder named after the package. The manifest's crc is compared with the apk's CRC32.
     */
    private File gpk(long crc) throws Exception {
        String json = "{\"packageName\":\"com.example.game\",\"copyPath\":\"" + ext + "/Android/obb/com.example.game\",\"crc\":" + crc + "}";
        File file = new File(ext, "game.gpk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            String[] names = {"mainifest.dat", "application.apk", "icon.png", "com.example.game/main.obb"};
            // The JSON is encoded as GBK before it is enciphered. It is all ASCII here, so the
            // bytes match UTF-8.
            byte[][] contents = {Base.encode(SecurityUtils.encrypt(json.getBytes("GBK"))).getBytes(StandardCharsets.US_ASCII), APK, new byte[4], OBB};
            for (int i = 0; i < names.length; i++) {
                zip.putNextEntry(new ZipEntry(names[i]));
                zip.write(contents[i]);
                zip.closeEntry();
            }
        }
        return file;
    }

    /**
     * CRC32 gives a value from 0 to 2^32-1, held in a long so it is never negative.
     */
    private static long crc(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        return crc.getValue();
    }

    @Test
    public void anApkGoesToTheSystemInstaller() throws Exception {
        File apk = new File(ext, "game.apk");
        Files.write(apk.toPath(), APK);
        ManagerBean bean = install(apk, false);

        assertEquals(List.of("onPrepare false", "onSuccess false"), calls);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.fromFile(apk), intent.getData());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        // After handing off to the system installer the manager does not learn the outcome, so the
        // status stays NULL.
        assertEquals(InstallStatus.NULL, bean.getInstallStatus());
    }

    @Test
    public void aGpkPutsItsDataInPlaceAndInstallsItsApk() throws Exception {
        install(gpk(crc(APK)), true);

        assertEquals("onSuccess false", calls.get(calls.size() - 1));
        assertTrue(calls.containsAll(List.of("onLoadAttributes", "verifyComplete", "onProgress", "onInstallApk")));
        assertEquals(ext + "/Android/obb/com.example.game", loaded.getCopyPath());
        // The data entry ends up under the manifest's copyPath.
        assertArrayEquals(OBB, Files.readAllBytes(new File(ext, "Android/obb/com.example.game/main.obb").toPath()));
        File apk = new File(shadowOf(app).getNextStartedActivity().getData().getPath());
        assertEquals("application.apk", apk.getName());
        // The apk is unpacked to gpk/gpktemp/<some folder>/application.apk on external storage,
        // and that folder holds nothing else.
        assertEquals(new File(ext, "gpk/gpktemp"), apk.getParentFile().getParentFile());
        assertArrayEquals(new String[] {"application.apk"}, apk.getParentFile().list());
    }

    @Test
    public void aGpkWithAnotherCrcIsRefused() throws Exception {
        // crc+1 never matches. It fails with 1002, and no data may have been copied, so the crc is
        // checked before the copy.
        ManagerBean bean = install(gpk(crc(APK) + 1), true);

        assertEquals(1002, error);
        assertEquals(InstallStatus.ERROR, bean.getInstallStatus());
        assertFalse(new File(ext, "Android/obb/com.example.game/main.obb").exists());
    }

    @Test
    public void aMissingFileIsAnError() throws Exception {
        // A save path with no file behind it fails with 1001.
        ManagerBean bean = install(new File(ext, "none.apk"), false);

        assertEquals(1001, error);
        assertEquals(InstallStatus.ERROR, bean.getInstallStatus());
    }
}
