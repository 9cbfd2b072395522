/*
 * Runs SaveFileController pack and unpack under Robolectric with external storage mounted,
 * recording listener callbacks in order and the last error code. A game's own internal and
 * external files are packed into a .gsv backup, found again by scanData, and restored after both
 * originals are deleted. Packing another package's data fails with -1001 and writes nothing. A
 * .properties and .tar.gz pair for the game's own package is found and unpacked, and a .gz path
 * that was never written fails with -4001.
 */
package com.jaldara.lib.savefile.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import com.jaldara.lib.savefile.domain.Configuration;
import com.jaldara.lib.savefile.domain.SaveFile;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorOutputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SaveFileControllerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Callback names in call order; tests check the first and last entries, so the list is cleared
     * before the unpack phase.
     */
    private final List<String> calls = new ArrayList<String>();
    /**
     * Zero until an onError runs. Tests read it right after pack or unpack returns, so they rely
     * on those calls reporting before they return.
     */
    private int error;
    private File ext;

    private final SaveFileEncodelistener packing = new SaveFileEncodelistener() {
        public void onPacking(long total, long progress) { calls.add("packing"); }
        public void onInitConfig() { calls.add("initConfig"); }
        public void onError(int code) { error = code; }
        public void onComplete(SaveFile file) { calls.add("complete"); }
        public void onCancel() { calls.add("cancel"); }
    };

    private final SaveFileDecodelistener unpacking = new SaveFileDecodelistener() {
        // Progress and total are recorded so that a test can match one exact step, such as 1024 of
        // the total.
        public void onUnpacking(long total, long progress) { calls.add("unpacking " + progress + "/" + total); }
        public void onLoadConfig(Configuration config) { calls.add("loadConfig"); }
        public void onError(int code) { error = code; }
        public void onDecodeComplete(SaveFile saveFile) { calls.add("decodeComplete"); }
        public void onCancel() { calls.add("cancel"); }
    };

    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ext = Environment.getExternalStorageDirectory();
    }

    private SaveFile save(String packageName) {
        SaveFile sf = new SaveFile();
        sf.setPackageName(packageName);
        sf.setTitle("Level 5");
        sf.setAuthor("Ann");
        sf.setMail("ann@example.test");
        return sf;
    }

    @Test
    public void aPackedSaveIsListedAndRestored() throws Exception {
        String pkg = app.getPackageName();
        File own = new File(app.getFilesDir(), "save.dat");
        // The app's external files folder on mounted storage; it is packed along with files under
        // getFilesDir.
        File external = new File(ext, "android/data/" + pkg + "/files/ext.dat");
        external.getParentFile().mkdirs();
        byte[] ownBytes = "own progress".getBytes(StandardCharsets.UTF_8);
        byte[] externalBytes = "external progress".getBytes(StandardCharsets.UTF_8);
        Files.write(own.toPath(), ownBytes);
        Files.write(external.toPath(), externalBytes);

        SaveFile sf = save(pkg);
        SaveFileController.getDefaultController().pack(sf, app, packing);
        assertEquals(0, error);
        assertEquals("initConfig", calls.get(0));
        assertTrue(calls.contains("packing"));
        assertEquals("complete", calls.get(calls.size() - 1));
        String last = pkg.substring(pkg.lastIndexOf('.') + 1);
        // The name is the last package segment, fourteen digits, another digit run and .gsv, under
        // MzwBackup/local/<pkg>. For a package a.b.game that is game_<14 digits>_<digits>.gsv.
        assertTrue(sf.getLocalPath(), sf.getLocalPath().matches(ext + "/MzwBackup/local/" + pkg + "/" + last + "_\\d{14}_\\d+\\.gsv"));

        SaveFileController controller = SaveFileController.getDefaultController();
        List<SaveFile> listed = controller.scanData(pkg);
        assertEquals(1, listed.size());
        assertEquals("Level 5", listed.get(0).getTitle());
        assertEquals("Ann", listed.get(0).getAuthor());
        own.delete();
        // Deleting both originals first shows that the unpack recreates them from the backup.
        external.delete();
        calls.clear();
        controller.unpack(listed.get(0), app, unpacking);
        assertEquals(0, error);
        assertEquals("loadConfig", calls.get(0));
        assertEquals("decodeComplete", calls.get(calls.size() - 1));
        assertArrayEquals(ownBytes, Files.readAllBytes(own.toPath()));
        assertArrayEquals(externalBytes, Files.readAllBytes(external.toPath()));
    }

    @Test
    public void anotherGamesDataNeedsRoot() {
        SaveFileController controller = SaveFileController.getDefaultController();
        controller.pack(save("com.example.other"), app, packing);

        // Packing another package's data reports -1001, leaves the controller flagged in error and
        // creates no backup folder for it.
        assertEquals(-1001, error);
        assertTrue(controller.isError());
        assertFalse(new File(ext, "MzwBackup/local/com.example.other").exists());
    }

    @Test
    public void theGamesOwnTitaniumBackupIsRestored() throws Exception {
        String pkg = app.getPackageName();
        File dir = new File(ext, "TitaniumBackup");
        dir.mkdirs();
        // The pair shares one base name, the package followed by a stamp; the properties file
        // supplies label, version, generation and model fields.
        String base = dir + "/" + pkg + "-20130101-120000";
        Files.write(new File(base + ".properties").toPath(), ("app_label=Game\napp_version_code=1\napp_version_name=1.0\n"
                + "app_gui_label=Backup\ngeneration=1\nsys_ro.product.model=robo\n").getBytes(StandardCharsets.UTF_8));
        // The 18-character phrase repeated 100 times gives 1800 bytes, more than one 1024-byte
        // step, so "unpacking 1024/1800" is expected.
        byte[] bytes = "titanium progress ".repeat(100).getBytes(StandardCharsets.UTF_8);
        try (TarArchiveOutputStream tar = new TarArchiveOutputStream(new GzipCompressorOutputStream(new FileOutputStream(base + ".tar.gz")))) {
            // The entry sits under data/data/.external.<pkg>/files, and the unpack below writes
            // its bytes to android/data/<pkg>/files on external storage.
            TarArchiveEntry entry = new TarArchiveEntry("data/data/.external." + pkg + "/files/save.dat");
            entry.setSize(bytes.length);
            tar.putArchiveEntry(entry);
            tar.write(bytes);
            tar.closeArchiveEntry();
        }

        SaveFileController controller = SaveFileController.getDefaultController();
        assertNull(controller.getTitaniumSaveFile(pkg, 2));
        // The argument 2 finds nothing in either overload, while -1 below returns the backup
        // written above.
        assertTrue(controller.getTitaniumSaveFile(2, pkg).isEmpty());
        controller.unpack(controller.getTitaniumSaveFile(pkg, -1), app, unpacking);
        assertEquals(0, error);
        assertEquals("decodeComplete", calls.get(calls.size() - 1));
        assertTrue(calls.toString(), calls.contains("unpacking 1024/" + bytes.length));
        assertArrayEquals(bytes, Files.readAllBytes(new File(ext, "android/data/" + pkg + "/files/save.dat").toPath()));
    }

    @Test
    public void aGzipThatIsNoTitaniumTarIsAnError() {
        SaveFile sf = save(app.getPackageName());
        // Points at a .gz path that was never written; unpack reports -4001.
        sf.setLocalPath(ext + "/TitaniumBackup/backup.gz");

        SaveFileController.getDefaultController().unpack(sf, app, unpacking);

        assertEquals(-4001, error);
    }
}
