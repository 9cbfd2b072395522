package com.solsatra.android.GAND.GloftEPHP.installer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.solsatra.android.GAND.GloftEPHP.R;
import com.solsatra.android.GAND.GloftEPHP.installer.utils.DownloadComponent;
import com.solsatra.android.GAND.GloftEPHP.installer.utils.GPUInstallerGLSurfaceView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class GameInstaller extends Activity {

    static final Vector<Integer> errorNumbers = new Vector<Integer>();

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
    long freeSpace;
    long requiredSpace;
    int progressOffset;
    int storageLocation;
    int installerState;
    String storageMessage;
    boolean ignoreWifiEvent;
    View.OnClickListener buttonClickListener;
    List<DownloadComponent> downloadComponents = new ArrayList<DownloadComponent>();

    private final List<Button> buttons = new ArrayList<Button>();
    private WifiStateReceiver wifiStateReceiver;

    public static void addErrorNumber(int code) {
        errorNumbers.add(code);
        Log.w("GameInstaller", "error " + code);
    }

    static void access$000(GameInstaller installer, int state) {
        installer.installerState = state;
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

    static void access$500(GameInstaller installer, int buttonId, boolean visible) {
        installer.runOnUiThread(new ButtonContainerVisibility(installer, buttonId, visible));
    }

    static void access$600(GameInstaller installer, int viewId, boolean visible) {
        installer.runOnUiThread(new ProgressBarVisibility(installer, viewId, visible));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isDataInstalled()) {
            startGame();
            return;
        }
        showScreen(0);
        startGpuProbe();
        ignoreWifiEvent = true;
        wifiStateReceiver = new WifiStateReceiver(this);
        registerReceiver(wifiStateReceiver, new IntentFilter("android.net.wifi.STATE_CHANGE"));
    }

    @Override
    protected void onDestroy() {
        if (wifiStateReceiver != null)
            unregisterReceiver(wifiStateReceiver);
        super.onDestroy();
    }

    // a 1x1 GL view reads the GPU's name; GpuWaiter gives it up to five seconds
    private void startGpuProbe() {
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
        if (location == 1)
            return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        File dir = getGameDataDir();
        return dir.isDirectory() || dir.mkdirs();
    }

    String formatMessage(int resId, Context context, String value) {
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
        Intent intent = new Intent().setClassName(getPackageName(), "com.solsatra.android.GAND.GloftEPHP.Game");
        intent.putExtras(getIntent());
        startActivity(intent);
        finish();
    }
}
