package com.jaldara.lib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;

import com.jaldara.lib.config.MzwConfig;
import com.jaldara.lib.datainterface.dao.CategoryDao;
import com.jaldara.lib.datainterface.dao.CommentDao;
import com.jaldara.lib.datainterface.dao.GameItemDao;
import com.jaldara.lib.datainterface.dao.SearchDao;
import com.jaldara.lib.datainterface.domain.Category;
import com.jaldara.lib.datainterface.domain.Comment;
import com.jaldara.lib.datainterface.domain.GameItem;
import com.jaldara.lib.datainterface.databases.impl.DatabaseProviderImpl;
import com.jaldara.lib.datainterface.domain.Search;
import com.jaldara.lib.gpk.domain.Mainifest;
import com.jaldara.lib.manager.DownloadManagerImpl;
import com.jaldara.lib.manager.DownloadStatus;
import com.jaldara.lib.manager.InstallManagerImpl;
import com.jaldara.lib.manager.ManagerBean;
import com.jaldara.lib.manager.UpdateManager;
import com.jaldara.lib.manager.listener.DownloadWraperListener;
import com.jaldara.lib.network.SimpleHttpListener;
import com.jaldara.lib.newgpk.NewInstallListener;
import com.jaldara.lib.savefile.domain.Configuration;
import com.jaldara.lib.savefile.domain.SaveFile;
import com.jaldara.lib.savefile.model.SaveFileController;
import com.jaldara.lib.savefile.model.SaveFileDecodelistener;
import com.jaldara.lib.savefile.model.SaveFileEncodelistener;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import static org.robolectric.Shadows.shadowOf;

import standin.DataHandler;
import standin.MarketHandler;
import standin.StandInServer;

import testing.Host;

/**
 * Example of the market library, called as a host app calls it, against the stand-in market
 * server: categories, two pages of games, a search and the comments of one game; then a download,
 * its install, an update check and a save file packed, listed and restored. Not a test
 * (surefire's default includes skip it):
 * mvn -q test -Dtest=MarketExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class MarketExample {

    /** Keeps what a DAO hands over: each page (copied: the DAO clears its list), or the error code. */
    public static class Pages<T> implements SimpleHttpListener<T> {
        /**
         * One entry per onComplete call, in call order.
         */
        public final List<List<T>> pages = new ArrayList<List<T>>();
        /**
         * Stays 0 unless onError is called; the last code wins.
         */
        public int error;

        public void onPrepare() {
        }

        public void onComplete(List<T> datas) {
            pages.add(new ArrayList<T>(datas));
        }

        public void onError(int errorCode, Throwable e, Object obj) {
            error = errorCode;
        }

        public void onCancel() {
        }
    }

    /** A small catalogue in the market server's wire form. */
    public static File writeCatalog(File file) throws Exception {
        StringBuilder xml = new StringBuilder("<catalog>\n");
        // Three categories; 12 gets no games here.
        String[][] categories = {{"1", "Puzzle"}, {"2", "Racing"}, {"12", "Hidden"}};
        for (String[] c : categories)
            xml.append("<category><cateId>").append(c[0]).append("</cateId><title>").append(c[1]).append("</title></category>\n");
        // Three games in category 1, so a page size of 2 gives pages of 2 and 1.
        String[][] games = {{"101", "Block Drop", "1"}, {"102", "Star Run", "1"}, {"103", "Sky Jump", "1"}, {"104", "Tank Duel", "2"}};
        for (String[] g : games)
            xml.append("<gameItem><appid>").append(g[0]).append("</appid><title>").append(g[1]).append("</title><size>1048576</size><category>")
                    .append(g[2]).append("</category><apkpath>").append(g[0]).append(".apk</apkpath><screenshot><item>").append(g[0])
                    .append("-1.png</item><item>").append(g[0]).append("-2.png</item></screenshot></gameItem>\n");
        // Version 2 of com.example.old. checkUpdates installs version 1, so this counts as an
        // update.
        xml.append("<gameItem><appid>201</appid><title>Old Game</title><packagename>com.example.old</packagename>"
                + "<versioncode>2</versioncode><category>9</category><apkpath>old.apk</apkpath></gameItem>\n");
        // One entry matches this device's brand and model, the other does not.
        xml.append("<search><brand>").append(Build.MANUFACTURER).append("</brand><model>").append(Build.MODEL).append("</model></search>\n");
        xml.append("<search><brand>other</brand><model>other</model></search>\n");
        // Three comments for 101 and one for 102.
        for (String appid : new String[] {"101", "101", "101", "102"})
            xml.append("<comment><appid>").append(appid).append("</appid></comment>\n");
        Files.write(file.toPath(), xml.append("</catalog>\n").toString().getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static String titles(List<GameItem> games) {
        StringBuilder text = new StringBuilder();
        for (GameItem game : games)
            text.append(text.length() > 0 ? ", " : "").append(game.getTitle());
        return text.toString();
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer.start();
        try {
            MarketHandler.setCatalog(writeCatalog(File.createTempFile("market", ".xml")));
            // Initialised before any DAO or manager below is built.
            MzwConfig.getInstance().init(app);
            String base = app.getString(com.solsatra.android.GAND.GloftEPHP.R.string.market_api_url);

            final List<Category> categories = new ArrayList<Category>();
            CategoryDao categoryDao = new CategoryDao(null, base + "/categories");
            categoryDao.setLoadListener(new CategoryDao.ItemLoadListener() {
                public void onLoadStart() {
                }

                public void onLoaded(List<Category> datas) {
                    categories.addAll(datas);
                }

                public void onLoadEmpty() {
                }

                public void onLoadError(int code) {
                }
            });
            categoryDao.first();
            // Waits at most 10 s for at least one category to reach the listener.
            Host.idleUntil(() -> !categories.isEmpty(), 10000);
            StringBuilder names = new StringBuilder();
            for (Category category : categories)
                names.append(names.length() > 0 ? ", " : "").append(category.getTitle());
            System.out.println("market: categories: " + names);

            Pages<GameItem> games = new Pages<GameItem>();
            GameItemDao gameDao = new GameItemDao(null, base + "/games");
            // Category 1 in pages of 2: first() gives two of its three games and next() the third.
            gameDao.setCategory(1);
            gameDao.setPageSize(2);
            gameDao.setmSimpleHttpListener(games);
            gameDao.first();
            // Counting pages, not items, tells the first page from the second.
            Host.idleUntil(() -> games.pages.size() == 1, 10000);
            System.out.println("market: games page 1 (" + gameDao.getTotalCount() + " in all): " + titles(games.pages.get(0)));
            gameDao.next();
            Host.idleUntil(() -> games.pages.size() == 2, 10000);
            System.out.println("market: games page 2: " + titles(games.pages.get(1)));

            final List<Search> found = new ArrayList<Search>();
            SearchDao searchDao = new SearchDao(null, base + "/search");
            searchDao.setLoadListener(new SearchDao.ItemLoadListener() {
                public void onLoadStart() {
                }

                public void onLoadError() {
                }

                public void onLoaded(List<Search> searchs) {
                    found.addAll(searchs);
                }
            });
            searchDao.first();
            Host.idleUntil(() -> !found.isEmpty(), 10000);
            System.out.println("market: search: " + found.size() + " result" + (found.size() == 1 ? "" : "s"));

            Pages<Comment> comments = new Pages<Comment>();
            CommentDao commentDao = new CommentDao(null, base + "/comments", 101, 0);
            commentDao.setHttpListener(comments);
            commentDao.first();
            Host.idleUntil(() -> !comments.pages.isEmpty(), 10000);
            System.out.println("market: comments for 101: " + comments.pages.get(0).size());

            // The order matters: the device must look ready before the download, and the
            // download's bean is what gets installed.
            hostDevice(app);
            ManagerBean bean = download(app);
            install(app, bean);
            checkUpdates(app, base);
            saveFiles(app);
        } finally {
            StandInServer.stop();
        }
    }

    // what the host's device gives: storage with space, Wi-Fi, no root install, logs not kept
    private static void hostDevice(Application app) {
        ShadowLog.setCaptureLogsEnabled(false);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 100000 blocks total, free and available, so a space check for the 256 KB file passes.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setBackgroundDataSetting(true);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // With silent install off, the install is expected to start an Activity, which install()
        // prints.
        MzwConfig.getInstance().saveValue("silent_install", false);
    }

    // a file under the stand-in's /data, downloaded through the manager; the host runs the queue at -10
    private static ManagerBean download(Application app) throws Exception {
        File served = java.nio.file.Files.createTempDirectory("market-data").toFile();
        DataHandler.setRoot(served);
        // 256 KB of seeded random bytes. Seed 1 gives the same content on every run, and the byte
        // compare catches any change.
        byte[] bytes = new byte[256 * 1024];
        new Random(1).nextBytes(bytes);
        Files.write(new File(served, "example.apk").toPath(), bytes);
        GameItem item = new GameItem();
        item.setAppid(301L);
        item.setPackagename("com.example.game");
        item.setApkpath(StandInServer.BASE + "/data/example.apk");
        final DownloadManagerImpl manager = DownloadManagerImpl.getInstance(app, new DatabaseProviderImpl());
        final List<Integer> codes = new ArrayList<Integer>();
        // An array, so the anonymous listener can set it; Java captures only effectively final
        // locals.
        final ManagerBean[] done = {null};
        manager.registerWrapListener(new DownloadWraperListener() {
            public void onChangeStatus(int code, ManagerBean bean) {
                codes.add(code);
                // The manager leaves waiting items to the host; nothing else here starts the
                // queue.
                if (code == -10)
                    manager.runWaitItems();
                // The wait below ends at -9. This bean is the one installed next.
                if (code == -9)
                    done[0] = bean;
            }

            public void onDataChanged() {
            }

            public void onProgress(ManagerBean bean, long progress, long len, String sizeText, String percentText) {
            }

            public void onError(long version, Integer errorCode, Integer status, ManagerBean bean) {
                System.out.println("market: download error " + errorCode + " " + status);
            }
        });
        manager.start(item);
        // 60 s for the download, longer than the other waits.
        Host.idleUntil(() -> done[0] != null, 60000);
        // getSavePath is read after the download, so the manager must have set it on item.
        boolean same = java.util.Arrays.equals(bytes, Files.readAllBytes(new File(item.getSavePath()).toPath()));
        System.out.println("market: download: statuses " + codes + ", saved to " + item.getSavePath() + ", identical: " + same);
        return done[0];
    }

    private static void install(Application app, ManagerBean bean) throws Exception {
        final String[] result = {null};
        InstallManagerImpl installs = InstallManagerImpl.getInstance(app);
        installs.registerListener(new NewInstallListener<ManagerBean>() {
            public void onPrepare(Boolean silent, ManagerBean b) { }
            public void onLoadAttributes(ManagerBean b, Mainifest mainifest, String apk) { }
            public void verifyComplete(ManagerBean b) { }
            public void onSuccess(ManagerBean b, Boolean silent) { result[0] = "success"; }
            public void onError(Integer code, Throwable ex, ManagerBean b) { result[0] = "error " + code; }
            public void onProgress(Long a, Long b2, Long c, Long d, ManagerBean b) { }
            public void onCancel(ManagerBean b) { }
            public void onInstallApk(ManagerBean b) { }
            public void onInstallingApk(ManagerBean b) { }
            // true lets the install go on at each step.
            public boolean continueProcess() { return true; }
            public void notifyData() { }
        });
        installs.install(bean);
        Host.idleUntil(() -> result[0] != null, 10000);
        // The Activity intent the install started, printed with its action, data URI and MIME
        // type.
        android.content.Intent installer = shadowOf(app).getNextStartedActivity();
        System.out.println("market: install: " + result[0] + ", " + installer.getAction() + " " + installer.getData() + " " + installer.getType());
    }

    // an installed game that the catalogue has in a newer version
    private static void checkUpdates(Application app, String base) throws Exception {
        // Version 1 installed against 2 in the catalogue, so one update is found.
        PackageInfo old = new PackageInfo();
        old.packageName = "com.example.old";
        old.versionCode = 1;
        old.applicationInfo = new ApplicationInfo();
        old.applicationInfo.packageName = old.packageName;
        shadowOf(app.getPackageManager()).installPackage(old);
        // An Activity for postDatas to run against.
        Activity activity = Robolectric.setupActivity(Activity.class);
        final int[] updates = {0};
        // The callback only counts calls; the wait below ends on the first one.
        UpdateManager manager = new UpdateManager(base + "/update", DownloadManagerImpl.getInstance(app, null), () -> updates[0]++);
        manager.postDatas(activity);
        Host.idleUntil(() -> updates[0] > 0, 20000);
        for (int i = 0; i < manager.getCount(); i++)
            System.out.println("market: update: " + ((GameItem) manager.getItem(i).getItem()).getTitle());
    }

    // the host's own data packed to a .gsv, listed, and restored after it is lost
    private static void saveFiles(Application app) throws Exception {
        // The file the pack must take in and the restore must bring back.
        File own = new File(app.getFilesDir(), "progress.dat");
        Files.write(own.toPath(), "level 5".getBytes(StandardCharsets.UTF_8));
        SaveFile sf = new SaveFile();
        sf.setPackageName(app.getPackageName());
        sf.setTitle("Level 5");
        sf.setAuthor("Ann");
        // The result goes to the listener. The listing below needs at least one save file, since
        // get(0) throws on an empty list.
        SaveFileController.getDefaultController().pack(sf, app, new SaveFileEncodelistener() {
            public void onPacking(long total, long progress) { }
            public void onInitConfig() { }
            public void onError(int code) { System.out.println("market: save file error " + code); }
            public void onComplete(SaveFile file) { System.out.println("market: save file packed: " + file.getLocalPath()); }
            public void onCancel() { }
        });
        SaveFileController controller = SaveFileController.getDefaultController();
        List<SaveFile> listed = controller.scanData(app.getPackageName());
        System.out.println("market: save files listed: " + listed.size() + " (" + listed.get(0).getTitle() + " by " + listed.get(0).getAuthor() + ")");
        // Deleted so that isFile() in the restore listener shows whether unpack brought it back.
        own.delete();
        controller.unpack(listed.get(0), app, new SaveFileDecodelistener() {
            public void onUnpacking(long total, long progress) { }
            public void onLoadConfig(Configuration config) { }
            public void onError(int code) { System.out.println("market: save file error " + code); }
            public void onDecodeComplete(SaveFile file) { System.out.println("market: save file restored: " + own.isFile()); }
            public void onCancel() { }
        });
    }
}
