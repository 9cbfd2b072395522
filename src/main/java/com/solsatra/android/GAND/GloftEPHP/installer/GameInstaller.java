/*
 * Runs a first-launch installer that downloads the game's data packs, checks their MD5 sums,
 * unzips them into files/data and then starts the Game activity, or starts the game at once when
 * installed.lst shows the data is already there. install runs on its own thread and blocks in
 * awaitEvent whenever a screen needs an answer; button clicks, state changes through access$000
 * and onDestroy wake it through signal on the shared events monitor. Screens are built on the UI
 * thread through showScreen, and progress runnables read the shared counters downloadedSize,
 * totalSize and progressOffset.
 */
package com.solsatra.android.GAND.GloftEPHP.installer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.solsatra.android.GAND.GloftEPHP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftEPHP.PushNotification.C2DMAndroidUtils;
import com.solsatra.android.GAND.GloftEPHP.R;
import com.solsatra.android.GAND.GloftEPHP.installer.utils.DownloadComponent;
import com.solsatra.android.GAND.GloftEPHP.installer.utils.Downloader;
import com.solsatra.android.GAND.GloftEPHP.installer.utils.GPUInstallerGLSurfaceView;
import com.solsatra.android.GAND.GloftEPHP.installer.utils.HttpClient;
import com.solsatra.android.GAND.GloftEPHP.installer.utils.MD5;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class GameInstaller extends Activity {

    /**
     * Raw view ids compared with the clicked view's id in onButtonClick; they have to equal the
     * ids of the layout's buttons or no button branch is taken.
     */
    private static final int BUTTON_1 = 2131427360;
    private static final int BUTTON_2 = 2131427362;
    /**
     * Negative event values, so they cannot equal the positive button ids passed to signal, and
     * nonzero because 0 in event means nothing is pending.
     */
    private static final int WIFI_UP = -1;
    private static final int QUIT = -2;

    /**
     * Static and only appended to here, so codes collect across installer instances in the same
     * process; access$000 lists them in the failure toast.
     */
    static final Vector<Integer> errorNumbers = new Vector<Integer>();

    /**
     * isReached is read right after the ReachabilityChecker thread is joined; install treats false
     * as an unreachable file list.
     */
    static long m_iRealRequiredSize;
    static boolean isReached;

    int currentLayoutId;
    int currentScreen;
    int previousScreen;
    int installMode;
    int updateMode;
    long totalSize;
    long downloadedSize;
    long totalEntries;
    /**
     * freeSpace and requiredSpace are in megabytes; when space runs short, install reuses
     * freeSpace for the shortfall before showing screen 18.
     */
    long freeSpace;
    long requiredSpace;
    /**
     * Progress counter reset per phase: kilobytes verified during the checksum pass, zip entries
     * handled during unpack.
     */
    int progressOffset;
    int storageLocation;
    int installerState;
    String storageMessage;
    boolean ignoreWifiEvent;
    View.OnClickListener buttonClickListener;
    List<DownloadComponent> downloadComponents = new ArrayList<DownloadComponent>();

    private final List<Button> buttons = new ArrayList<Button>();
    private WifiStateReceiver wifiStateReceiver;
    private final Object events = new Object();
    /**
     * Single pending event guarded by events: 0 means none, and a new signal overwrites one that
     * awaitEvent has not yet taken.
     */
    private int event;

    public static void addErrorNumber(int code) {
        errorNumbers.add(code);
        Log.w("GameInstaller", "error " + code);
    }

    /**
     * Records the installer state and reacts to two kinds: state 6 wakes a waiting install flow as
     * WIFI_UP, and states 21 or 29 show error screen 21 plus a toast such as "Error 3 7" when
     * codes 3 and 7 were added.
     */
    static void access$000(GameInstaller installer, int state) {
        installer.installerState = state;
        if (state == 6)
            installer.signal(WIFI_UP);
        if (state == 21 || state == 29) {
            installer.showScreen(21);
            if (!errorNumbers.isEmpty()) {
                StringBuilder codes = new StringBuilder("Error");
                for (Integer code : errorNumbers)
                    codes.append(' ').append(code);
                installer.runOnUiThread(new ToastShower(installer, installer.getString(R.string.app_name), codes.toString()));
            }
        }
    }

    /**
     * Posts the change to the UI thread, so background threads can show or hide a button container
     * or, below, a progress bar.
     */
    static void access$500(GameInstaller installer, int buttonId, boolean visible) {
        installer.runOnUiThread(new ButtonContainerVisibility(installer, buttonId, visible));
    }

    static void access$600(GameInstaller installer, int viewId, boolean visible) {
        installer.runOnUiThread(new ProgressBarVisibility(installer, viewId, visible));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SUtils.setContext(this);
        C2DMAndroidUtils.InstallerInit(this);
        C2DMAndroidUtils.InstallerOnCreate(getIntent());
        // When the installed data checks out, the game starts at once and neither the Wi-Fi
        // receiver nor the install thread is created, which is why onDestroy tests
        // wifiStateReceiver for null.
        if (isDataInstalled()) {
            startGame();
            return;
        }
        showScreen(0);
        startGpuProbe();
        ignoreWifiEvent = true;
        wifiStateReceiver = new WifiStateReceiver(this);
        registerReceiver(wifiStateReceiver, new IntentFilter("android.net.wifi.STATE_CHANGE"));
        buttonClickListener = new View.OnClickListener() {
            public void onClick(View view) {
                onButtonClick(view.getId());
            }
        };
        // install blocks on network reads, thread joins and awaitEvent, so it runs off the UI
        // thread; the InterruptedException thrown once QUIT is signalled just ends the thread.
        new Thread() {
            public void run() {
                try {
                    install();
                } catch (InterruptedException e) {
                }
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // QUIT wakes an install thread parked in awaitEvent; if it is busy elsewhere, the value
        // stays in event and its next awaitEvent throws.
        signal(QUIT);
        if (wifiStateReceiver != null)
            unregisterReceiver(wifiStateReceiver);
        super.onDestroy();
    }

    private void signal(int value) {
        synchronized (events) {
            event = value;
            events.notifyAll();
        }
    }

    // waits for a button that the flow handles, Wi-Fi coming up (state 6) or the end
    private int awaitEvent() throws InterruptedException {
        synchronized (events) {
            while (event == 0)
                events.wait();
            int value = event;
            // The event is cleared as it is taken, so each signal releases at most one wait.
            event = 0;
            // QUIT becomes an exception so every awaitEvent call leaves install without the caller
            // checking the value.
            if (value == QUIT)
                throw new InterruptedException();
            return value;
        }
    }

    private void quit() {
        finish();
        signal(QUIT);
    }

    /**
     * Handling depends on the screen shown: on 3 the first button opens Wi-Fi settings without
     * waking install, the second wakes it to recheck and any other quits; on 5 any click pauses
     * the download and shows 7; on 7 the first button stops every component and quits while the
     * other resumes; on 8 and 10 the first button lets install continue; any other screen quits.
     */
    private void onButtonClick(int id) {
        switch (currentScreen) {
            case 3:
                if (id == BUTTON_1)
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                else if (id == BUTTON_2)
                    signal(id);
                else
                    quit();
                break;
            case 5:
                Downloader.paused = true;
                showScreen(7);
                break;
            case 7:
                if (id == BUTTON_1) {
                    for (DownloadComponent component : downloadComponents)
                        component.stop();
                    // Downloader.paused is static, so it is cleared before quitting too; left set,
                    // it would hold any later download in the same process.
                    Downloader.paused = false;
                    quit();
                } else {
                    Downloader.paused = false;
                    showScreen(5);
                }
                break;
            case 8:
            case 10:
                if (id == BUTTON_1)
                    signal(id);
                else
                    quit();
                break;
            default:
                quit();
                break;
        }
    }

    /**
     * getActiveNetworkInfo gives null when no network is active, which install treats like a
     * disconnected one.
     */
    private NetworkInfo getActiveNetwork() {
        return ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    // the first run: network, file list, storage, download, verify, unpack, then the game
    private void install() throws InterruptedException {
        NetworkInfo network = getActiveNetwork();
        // Each wake, from the second button of screen 3 or from state 6, rechecks the network; the
        // loop exits only once a connected network exists.
        while (network == null || !network.isConnected()) {
            showScreen(3);
            awaitEvent();
            network = getActiveNetwork();
        }

        String baseUrl = getString(R.string.installer_data_url);
        String listUrl = baseUrl + "files.txt";
        // start followed by join runs the check synchronously; the static isReached has to be set
        // by the time join returns.
        ReachabilityChecker checker = new ReachabilityChecker(this, listUrl);
        checker.start();
        checker.join();
        File downloadDir = new File(getFilesDir(), "download");
        try {
            if (!isReached)
                throw new IOException(listUrl + " cannot be reached");
            HttpClient client = new HttpClient();
            StringBuilder list = new StringBuilder();
            // Read as UTF-8 and rejoined with '\n', which DownloadComponent.fromList splits on
            // again.
            BufferedReader reader = new BufferedReader(new InputStreamReader(client.openStream(listUrl), "UTF-8"));
            try {
                for (String line; (line = reader.readLine()) != null; )
                    list.append(line).append('\n');
            } finally {
                reader.close();
                client.close();
            }
            downloadComponents = DownloadComponent.fromList(list.toString(), baseUrl, downloadDir.getPath(), 1);
            if (downloadComponents.isEmpty())
                throw new IOException("empty file list");
        } catch (Exception e) {
            access$000(this, 29);
            return;
        }
        totalSize = 0;
        for (DownloadComponent component : downloadComponents)
            totalSize += component.getSize();
        m_iRealRequiredSize = totalSize;

        // Storage location 0 means the internal data folder, created if missing; screen 8 waits
        // for its first button before checking again, and any other button quits.
        while (!isStorageReady(storageLocation)) {
            showScreen(8);
            awaitEvent();
        }
        freeSpace = getGameDataDir().getUsableSpace() >> 20;
        // Twice the download size is required because the packs stay on disk until unpack has
        // written their contents: for 157286400 bytes (150 MB), 2 * 157286400 >> 20 is 300, so 301
        // MB are required. Multiplication binds tighter than the shift.
        requiredSpace = (2 * totalSize >> 20) + 1;
        if (requiredSpace > freeSpace) {
            freeSpace = requiredSpace - freeSpace; // the screen shows what is missing, plus 20 MB
            showScreen(18);
            return;
        }

        network = getActiveNetwork();
        // A missing network or any connection other than Wi-Fi shows screen 10; its first button
        // continues over that connection.
        if (network == null || network.getType() != ConnectivityManager.TYPE_WIFI) {
            showScreen(10);
            awaitEvent();
        }

        showScreen(5);
        C2DMAndroidUtils.InstallerOnDownload(this);
        DownloadComponentsThread download = new DownloadComponentsThread(this);
        download.start();
        // Polls every 250 ms and sums the bytes of all components; for example, 512000 bytes done
        // shows as 500 KB. The screen is refreshed only while 5 is shown, so the pause screen 7 is
        // not overwritten.
        while (download.isAlive()) {
            download.join(250);
            long done = 0;
            for (DownloadComponent component : downloadComponents)
                done += component.getDownloadedBytes();
            downloadedSize = done;
            if (currentScreen == 5) {
                runOnUiThread(new ProgressUpdater(this));
                runOnUiThread(new MessageShower(this, (done >> 10) + " / " + (totalSize >> 10) + " KB"));
            }
        }
        // quit from screen 7 finishes the activity, so its stopped components lead to a quiet
        // return here rather than the error screen.
        if (isFinishing())
            return;
        for (DownloadComponent component : downloadComponents) {
            if (component.isFailed()) {
                access$000(this, 21);
                return;
            }
        }

        installerState = 20;
        progressOffset = 0;
        showScreen(20);
        for (DownloadComponent component : downloadComponents) {
            if (!MD5.isValidChecksum(component.getFilePath(), component.getMd5())) {
                access$000(this, 21);
                return;
            }
            // Advances by each verified pack's size in KB, matching the KB units of the download
            // progress.
            progressOffset += (int) (component.getSize() >> 10);
            runOnUiThread(new ProgressUpdater(this));
        }
        if (isFinishing())
            return;

        // A failed unzip is reported as a storage problem on screen 13, and the download folder is
        // kept.
        try {
            unpack(downloadDir);
        } catch (IOException e) {
            storageMessage = getString(R.string.installer_storage_error);
            showScreen(13);
            return;
        }
        if (isFinishing())
            return;
        // startGame starts an activity and finishes this one, so it is posted to the UI thread.
        runOnUiThread(new Runnable() {
            public void run() {
                startGame();
            }
        });
    }

    // unzips each downloaded pack into the data folder, lists the files and drops the download folder
    private void unpack(File downloadDir) throws IOException {
        // A first pass counts all zip entries so the progress total is known before extraction;
        // the second pass writes each file under files/data by its entry name.
        installerState = 41;
        totalEntries = 0;
        for (DownloadComponent component : downloadComponents) {
            ZipFile zip = new ZipFile(component.getFilePath());
            totalEntries += zip.size();
            zip.close();
        }
        progressOffset = 0;
        showScreen(22);
        File dataDir = getGameDataDir();
        List<String> installed = new ArrayList<String>();
        byte[] buffer = new byte[16384];
        for (DownloadComponent component : downloadComponents) {
            ZipFile zip = new ZipFile(component.getFilePath());
            try {
                for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements(); ) {
                    ZipEntry entry = entries.nextElement();
                    File target = new File(dataDir, entry.getName());
                    if (entry.isDirectory()) {
                        target.mkdirs();
                    } else {
                        // Parent folders are created because a file entry can come before its
                        // directory entry, or without one.
                        target.getParentFile().mkdirs();
                        InputStream in = zip.getInputStream(entry);
                        OutputStream out = new FileOutputStream(target);
                        try {
                            for (int read; (read = in.read(buffer)) > 0; )
                                out.write(buffer, 0, read);
                        } finally {
                            out.close();
                            in.close();
                        }
                        installed.add(entry.getName());
                    }
                    progressOffset++;
                    runOnUiThread(new ProgressUpdater(this));
                }
            } finally {
                zip.close();
            }
        }
        // The list is written only after every pack has been unpacked, so isDataInstalled never
        // sees a list written partway through.
        PrintWriter list = new PrintWriter(new File(dataDir, "installed.lst"), "UTF-8");
        for (String name : installed)
            list.println(name);
        list.close();
        delete(downloadDir);
    }

    /**
     * Deletes depth first so each folder is empty when it is removed; listFiles gives null for a
     * plain file, which ends the recursion.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null)
            for (File child : children)
                delete(child);
        file.delete();
    }

    // a 1x1 GL view reads the GPU's name; GpuWaiter gives it up to five seconds
    private void startGpuProbe() {
        // The 1x1 view is added so its GL thread runs; a helper thread joins GpuWaiter off the UI
        // thread, then, back on the UI thread, logs the GPU name and removes the view.
        final GPUInstallerGLSurfaceView gpuView = new GPUInstallerGLSurfaceView(this);
        addContentView(gpuView, new ViewGroup.LayoutParams(1, 1));
        final GpuWaiter waiter = new GpuWaiter(this);
        waiter.start();
        new Thread() {
            public void run() {
                try {
                    waiter.join();
                } catch (InterruptedException e) {
                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        String gpu = GPUInstallerGLSurfaceView.getGPU();
                        Log.i("GameInstaller", "GPU: " + (gpu == null || gpu.length() == 0 ? "unknown" : gpu));
                        if (gpuView.getParent() != null)
                            ((ViewGroup) gpuView.getParent()).removeView(gpuView);
                    }
                });
            }
        }.start();
    }

    void showScreen(final int screen) {
        // Can be called from the install thread: the button list is cleared and the screen is
        // built on the UI thread, with InstallerStateUpdater run directly inside this runnable.
        runOnUiThread(new Runnable() {
            public void run() {
                getButtons().clear();
                new InstallerStateUpdater(GameInstaller.this, R.layout.installer_screen, screen, GameInstaller.this).run();
            }
        });
    }

    List<Button> getButtons() {
        return buttons;
    }

    void onScreenChanged() {
    }

    boolean isStorageReady(int location) {
        // Location 1 needs mounted external storage; any other value checks files/data and tries
        // to create it.
        if (location == 1)
            return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        File dir = getGameDataDir();
        return dir.isDirectory() || dir.mkdirs();
    }

    String formatMessage(int resId, Context context, String value) {
        // Replaces {SIZE} in the string resource with value; for example, "Need {SIZE} MB" with
        // "301" gives "Need 301 MB".
        return replaceToken(getString(resId), "{SIZE}", value);
    }

    String replaceToken(String text, String token, String value) {
        return text == null ? "" : text.replace(token, value);
    }

    File getGameDataDir() {
        return new File(getFilesDir(), "data");
    }

    // the data is there when data/installed.lst exists and every file it lists exists
    boolean isDataInstalled() {
        File list = new File(getGameDataDir(), "installed.lst");
        if (!list.isFile())
            return false;
        try {
            BufferedReader reader = new BufferedReader(new FileReader(list));
            try {
                for (String line; (line = reader.readLine()) != null; ) {
                    // Blank lines are skipped, so an empty installed.lst counts as installed; any
                    // read error counts as not installed.
                    if (line.length() > 0 && !new File(getGameDataDir(), line).exists())
                        return false;
                }
            } finally {
                reader.close();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    void startGame() {
        // The game activity is named by a class string in this package; the installer's extras are
        // forwarded, and the installer finishes so Back does not return to it.
        Intent intent = new Intent().setClassName(getPackageName(), "com.solsatra.android.GAND.GloftEPHP.Game");
        intent.putExtras(getIntent());
        C2DMAndroidUtils.InstallerOnFinish();
        startActivity(intent);
        finish();
    }
}
