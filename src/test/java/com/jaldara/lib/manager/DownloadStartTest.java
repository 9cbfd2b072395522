package com.jaldara.lib.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.jaldara.lib.datainterface.domain.GameItem;
import com.jaldara.lib.manager.checker.CheckErrorStatus;
import com.jaldara.lib.manager.checker.DownloadCheckerImpl;
import com.jaldara.lib.manager.creator.SavePathCreatorImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

/** What a download checks before it starts, and where its file goes. */
@RunWith(RobolectricTestRunner.class)
public class DownloadStartTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The apk URL carries a query string; the save-path test expects the file name "game.apk"
     * without it. The size of 1000 is what the free-space check sees.
     */
    private static GameItem game() {
        GameItem item = new GameItem();
        item.setAppid(101L);
        item.setPackagename("com.example.game");
        item.setApkpath("http://127.0.0.1:18080/data/game.apk?x=1");
        item.setSize(1000L);
        return item;
    }

    // Wi-Fi active, background data on (as on every device since Android 4)
    private void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setBackgroundDataSetting(true);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void checksStopAtTheFirstFailure() {
        DownloadCheckerImpl checker = new DownloadCheckerImpl();
        // No active network is set up yet, so the network check fails first and reports
        // NETWORK_GPRS before storage is looked at.
        assertEquals(CheckErrorStatus.NETWORK_GPRS, checker.check(app, game()));

        onWifi();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertEquals(CheckErrorStatus.SDCARD_UNMOUNTED, checker.check(app, game()));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Mounted storage with free blocks registered lets every check pass, and check returns
        // null for success.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 50, 50);
        assertNull(checker.check(app, game()));
    }

    @Test
    public void eachItemGetsItsOwnDirectoryAndItsFileName() throws Exception {
        // The base ends in "/" and the result has no doubled slash. The package name is the
        // directory and the URL's last path segment is the file.
        assertEquals("/base/com.example.game/game.apk", new SavePathCreatorImpl().getSavePath("/base/", game()));
    }
}
