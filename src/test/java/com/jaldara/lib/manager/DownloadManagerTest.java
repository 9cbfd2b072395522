/*
 * Drives DownloadManagerImpl end to end under Robolectric against StandInServer, whose files come
 * from a per-test temporary folder. Each test gets a fresh manager singleton wired to one shared
 * listener. That listener records status codes, progress, size texts and the last error, and
 * itself advances the queue and stops or cancels marked items. Tests start downloads, idle the
 * host until a status code or an error appears, and then check the saved bytes, the database rows
 * and the manager's lists. One test drives the VERSION_5 downloader directly, and one counts
 * database opens for two early starts.
 */
package com.jaldara.lib.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.format.Formatter;

import com.jaldara.lib.config.MzwConfig;
import com.jaldara.lib.datainterface.databases.impl.DatabaseProviderImpl;
import com.jaldara.lib.datainterface.domain.GameItem;
import com.jaldara.lib.download.FileDownloadListener;
import com.jaldara.lib.manager.listener.DownloadManagerListener;
import com.jaldara.lib.manager.listener.DownloadWraperListener;
import com.jaldara.lib.newdownload.Downloader;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import standin.DataHandler;
import standin.StandInServer;

import testing.Host;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    /**
     * A new folder for each test; DataHandler serves files from its root, so one test's files
     * never reach another.
     */
    @Rule
    public TemporaryFolder served = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The listener adds to this list while await's polling reads it, so it is synchronized; tests
     * clear it between phases.
     */
    private final List<Integer> codes = Collections.synchronizedList(new ArrayList<Integer>());
    /**
     * Null until an onError runs. The manager listener stores {version, errorCode, status} and the
     * legacy listener {errorCode, status}. A non-null value also ends await early.
     */
    private volatile int[] error;
    private DownloadManagerImpl manager;
    private DatabaseProviderImpl provider;

    private final List<String> sizeTexts = new CopyOnWriteArrayList<String>();
    /**
     * Kept so a resumed download can be checked for any negative progress.
     */
    private final List<Long> progresses = new CopyOnWriteArrayList<Long>();
    /**
     * Set back to null before the resume, so the second run is not stopped again.
     */
    private volatile GameItem stopOnProgress;
    private volatile GameItem cancelOnStart;

    /**
     * The host's listener: it keeps the status codes and runs the queue, as its download service
     * would; it stops the item named for it once half of it is in, and cancels the one named for it
     * as soon as that item has started.
     */
    private final DownloadWraperListener listener = new DownloadWraperListener() {
        public void onChangeStatus(int code, ManagerBean bean) {
            codes.add(code);
            if (code == -10)
                manager.runWaitItems();
            // An identity comparison: only the exact GameItem object passed to start is cancelled,
            // not another item for the same file.
            if (code == -2 && bean.getItem() == cancelOnStart)
                manager.cancel(cancelOnStart);
        }

        public void onDataChanged() {
        }

        public void onProgress(ManagerBean bean, long progress, long len, String sizeText, String percentText) {
            sizeTexts.add(sizeText);
            progresses.add(progress);
            // Halfway test in long arithmetic: for the 8 MiB file it first holds when progress
            // exceeds 4194304. Stop is asked again on later progress calls until the stop lands.
            if (bean.getItem() == stopOnProgress && progress * 2 > len)
                manager.stop(stopOnProgress);
        }

        public void onError(long version, Integer errorCode, Integer status, ManagerBean bean) {
            // The version is narrowed to int so that all three values fit one array compared by
            // assertArrayEquals.
            error = new int[] {(int) version, errorCode, status};
        }
    };

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    // the host: the library's config, storage mounted with space, Wi-Fi on, and a manager of its own
    // (a process-wide singleton, made anew as a new process would)
    @Before
    public void host() throws Exception {
        ShadowLog.setCaptureLogsEnabled(false);
        MzwConfig.getInstance().init(app);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Gives the external storage directory available blocks, so the manager's free-space check
        // passes.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setBackgroundDataSetting(true);
        // Background data is allowed and the active network is connected Wi-Fi.
        // aMissingFileAndAMobileNetworkAreErrors later switches this to mobile to get an error.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Makes StandInServer answer /data/<name> from this test's folder, so files written by
        // serve are what gets downloaded.
        DataHandler.setRoot(served.getRoot());
        // Clears the private static INSTANCE by reflection so that getInstance builds a new
        // manager with this test's provider. Otherwise the first test's manager would carry over.
        java.lang.reflect.Field instance = DownloadManagerImpl.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
        provider = new DatabaseProviderImpl();
        manager = DownloadManagerImpl.getInstance(app, provider);
        // Registered before any start so that no status code is missed.
        manager.registerWrapListener(listener);
    }

    private static byte[] serve(File root, String name, int size) throws Exception {
        // Seeding Random with the size makes the content repeatable for a given size; the returned
        // array is the expected file content.
        byte[] bytes = new byte[size];
        new Random(size).nextBytes(bytes);
        Files.write(new File(root, name).toPath(), bytes);
        return bytes;
    }

    private static GameItem game(long appid, String file) {
        GameItem item = new GameItem();
        item.setAppid(appid);
        item.setPackagename("com.example.game" + appid);
        // The /data/ path is where DataHandler serves the files written by serve.
        item.setApkpath(StandInServer.BASE + "/data/" + file);
        return item;
    }

    private void await(int code) throws Exception {
        // Returns on the awaited code or on any error, so a failure ends the wait early and the
        // following assertions report it; gives up after 60000 ms.
        Host.idleUntil(() -> codes.contains(code) || error != null, 60000);
    }

    @Test
    public void aDownloadFetchesTheFileIntoTheHistory() throws Exception {
        byte[] bytes = serve(served.getRoot(), "game.apk", 1 << 20);
        GameItem item = game(101, "game.apk");
        DataHandler.setPace(600); // about 4 s in all: the size text is made 1.5 s after the first progress
        manager.start(item);
        await(-9);
        // Pace is reset only after the last status, so later phases and tests run at full speed.
        DataHandler.setPace(0);

        assertNull(error);
        // Compares first occurrences. A missing -2 makes its indexOf -1, which fails the ordering.
        assertTrue(codes.toString(), codes.indexOf(-1) < codes.indexOf(-2) && codes.indexOf(-2) < codes.indexOf(-9));
        assertArrayEquals(bytes, Files.readAllBytes(new File(item.getSavePath()).toPath()));
        GameItem row = provider.query(101);
        assertEquals(-2, row.getType());
        assertEquals(bytes.length, row.getContentlength());
        assertTrue(manager.isHistoryItem(item));
        String total = "/" + Formatter.formatFileSize(app, bytes.length);
        // At least one size text must end in "/" plus the formatted total of 1 MiB, in the
        // locale's formatting.
        assertTrue(sizeTexts.toString(), sizeTexts.stream().anyMatch(text -> text.endsWith(total)));
    }

    @Test
    public void aStoppedDownloadResumesAndACanceledOneIsGone() throws Exception {
        byte[] bytes = serve(served.getRoot(), "big.apk", 8 << 20);
        GameItem item = game(102, "big.apk");
        stopOnProgress = item;
        DataHandler.setPace(100); // about 5 s: stopped midway, before each block has saved its offset
        manager.start(item);
        await(-4);
        stopOnProgress = null;
        DataHandler.setPace(0);
        // The stop is requested from inside onProgress, and -3 must be seen before -4.
        assertTrue(codes.toString(), codes.indexOf(-3) < codes.indexOf(-4));
        assertEquals(DownloadStatus.STOPED, manager.getStatus(item));
        // The stopped download keeps a .mfg file beside its save path; the second start below must
        // then finish with exactly the served bytes.
        assertTrue(new File(item.getSavePath() + ".mfg").isFile());

        codes.clear();
        // Cleared so that the wait and the minimum check see only the resumed run.
        progresses.clear();
        manager.start(item);
        await(-9);
        assertArrayEquals(bytes, Files.readAllBytes(new File(item.getSavePath()).toPath()));
        // Every progress value of the resumed run must be non-negative, even though the stop came
        // before each block had saved its offset.
        assertTrue(progresses.toString(), Collections.min(progresses) >= 0);

        codes.clear();
        // A different appid on the same file makes a separate item, which the listener cancels on
        // its first -2.
        GameItem other = game(103, "big.apk");
        cancelOnStart = other;
        manager.start(other);
        await(-6);
        assertTrue(codes.contains(-5));
        // Removal of the item's save directory is polled for up to 10000 ms before the database
        // row is checked.
        Host.idleUntil(() -> !new File(other.getSavePath()).getParentFile().exists(), 10000);
        assertNull(provider.query(103));
    }

    @Test
    public void theLegacyEngineFetchesTheSameFile() throws Exception {
        byte[] bytes = serve(served.getRoot(), "old.apk", 1 << 20);
        File save = new File(served.getRoot(), "out/old.apk");
        // One-element arrays let the anonymous listener and the lambda write these locals.
        long[] highest = {0};
        boolean[] complete = {false};
        GameItem item = game(104, "old.apk");
        // Bypasses the manager: the factory's VERSION_5 downloader is given URL, save path and a
        // listener that records only errors, the highest progress and completion.
        Downloader<GameItem> task = DownloaderFactory.getInstance().getDownloader(ManagerConstants.VERSION_5, item);
        task.setUrl(item.getApkpath());
        task.setSavePath(save.getPath());
        task.setListener(new FileDownloadListener<GameItem>() {
            public void onPrepare(GameItem data) { }
            public void onStarting(GameItem data) { }
            public void onStarted(GameItem data) { }
            public void onLoadContentLength(long contentLength, GameItem data) { }
            public void onStoping(GameItem data) { }
            public void onStopPrepare(GameItem data) { }
            public void onStoped(GameItem data) { }
            public void onErrorPrepare(GameItem data) { }
            public void onError(Integer errorCode, Integer status, String msg, GameItem data) { error = new int[] {errorCode, status}; }
            public void onProgressPrepare(long progress, long len, GameItem data) { }
            public void onProgress(long progress, long len, GameItem data) { highest[0] = Math.max(highest[0], progress); }
            public void onCanceling(GameItem data) { }
            public void onCancelPrepare(GameItem data) { }
            public void onCanceled(GameItem data) { }
            public void onCompletePrepare(GameItem data) { }
            public void onComplete(GameItem data) { complete[0] = true; }
        });
        task.start();
        Host.idleUntil(() -> complete[0] || error != null, 60000);

        assertNull(error);
        assertArrayEquals(bytes, Files.readAllBytes(save.toPath()));
        assertEquals(bytes.length, highest[0]);
        // Completion must leave ten side files, from .0.mfg to .9.mfg, beside the save path.
        for (int i = 0; i < 10; i++)
            assertTrue(new File(save.getPath() + "." + i + ".mfg").isFile());
    }

    @Test
    public void initLoadsTheRecordsIntoTheirLists() throws Exception {
        DatabaseProviderImpl earlier = new DatabaseProviderImpl();
        // Writes rows straight into the database file the manager uses, before initDataBase reads
        // it.
        earlier.init(app, "mzw_new_downloads.db");
        GameItem running = game(105, "a.apk");
        // Type -1 is expected to land in the download list and type -2 in the history list, one in
        // each.
        running.setType(-1);
        earlier.save(running);
        GameItem done = game(106, "b.apk");
        done.setType(-2);
        earlier.save(done);
        earlier.close();
        boolean[] inited = {false};
        manager.initDataBase(new DownloadManagerListener() {
            public void onDatabaseInited() {
                inited[0] = true;
            }

            public void onDatabaseInitedError() {
            }
        });
        // initDataBase reports through onDatabaseInited; the flag is polled for up to 10000 ms
        // before the counts are read.
        Host.idleUntil(() -> inited[0], 10000);

        assertEquals(1, manager.getDownloadCount());
        assertEquals(1, manager.getHistoryCount());
    }

    @Test
    public void aMissingFileAndAMobileNetworkAreErrors() throws Exception {
        // Nothing named missing.apk is served, so the recorded array is version 6, code -3006,
        // status 404.
        manager.start(game(107, "missing.apk"));
        Host.idleUntil(() -> error != null, 10000);
        assertArrayEquals(new int[] {6, -3006, 404}, error);

        error = null;
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the active network switched to mobile, the next start fails with code -6000 and
        // status 1; a.apk is never served in this test.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        manager.start(game(108, "a.apk"));
        Host.idleUntil(() -> error != null, 10000);
        assertEquals(-6000, error[1]);
        assertEquals(1, error[2]);
    }

    @Test
    public void twoEarlyStartsOpenTheDatabaseOnce() throws Exception {
        int[] inits = {0};
        java.lang.reflect.Field instance = DownloadManagerImpl.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        // Resets INSTANCE again to replace the manager from host() with one whose provider counts
        // init calls.
        instance.set(null, null);
        manager = DownloadManagerImpl.getInstance(app, new DatabaseProviderImpl() {
            @Override
            public void init(Context context, String name) {
                inits[0]++;
                super.init(context, name);
            }
        });
        manager.registerWrapListener(listener);
        serve(served.getRoot(), "a.apk", 1000);
        manager.start(game(109, "a.apk"));
        // Two starts back to back, before any database init has finished, must still open the
        // database once.
        manager.start(game(110, "a.apk"));
        // Waits for two -10 codes, one for each item, before counting the inits.
        Host.idleUntil(() -> Collections.frequency(codes, -10) >= 2, 20000);
        assertEquals(1, inits[0]);
        assertNull(error);
    }
}
