package com.jaldara.lib.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jaldara.lib.MarketExample;
import com.jaldara.lib.config.MzwConfig;
import com.jaldara.lib.datainterface.databases.impl.DatabaseProviderImpl;
import com.jaldara.lib.datainterface.domain.GameItem;
import com.jaldara.lib.manager.listener.DownloadManagerListener;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.MarketHandler;
import standin.StandInServer;

import testing.Host;

/**
 * The update manager lists installed games that the market catalog has in a newer version.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void anOlderInstalledGameIsListedOnceAndKept() throws Exception {
        // The catalog must be in place before postDatas queries the update URL.
        MarketHandler.setCatalog(MarketExample.writeCatalog(temp.newFile("catalog.xml")));
        MzwConfig.getInstance().init(app);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The installed package has versionCode 1, older than its catalog entry.
        PackageInfo old = new PackageInfo();
        old.packageName = "com.example.old";
        old.versionCode = 1;
        old.applicationInfo = new ApplicationInfo();
        old.applicationInfo.packageName = old.packageName;
        shadowOf(app.getPackageManager()).installPackage(old);
        // The singleton is cleared so it is rebuilt with this test's application and a fresh
        // database.
        java.lang.reflect.Field instance = DownloadManagerImpl.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
        DownloadManagerImpl downloads = DownloadManagerImpl.getInstance(app, new DatabaseProviderImpl());
        downloads.initDataBase(new DownloadManagerListener() {
            public void onDatabaseInited() {
            }

            public void onDatabaseInitedError() {
            }
        });
        Activity activity = Robolectric.setupActivity(Activity.class);
        // A one-element array so the callback lambda can count refreshes.
        int[] updates = {0};
        UpdateManager manager = new UpdateManager(StandInServer.BASE + "/market/update", downloads, () -> updates[0]++);

        manager.postDatas(activity);
        Host.idleUntil(() -> updates[0] == 1, 20000);
        assertEquals(1, manager.getCount());
        GameItem item = (GameItem) manager.getItem(0).getItem();
        assertEquals("com.example.old", item.getPackagename());
        // postDatas also leaves a file named "201" under path_updates.
        assertTrue(new File((String) MzwConfig.getInstance().getValue("path_updates"), "201").isFile());

        // A second query for the same installed game must not list it twice.
        manager.postDatas(activity);
        Host.idleUntil(() -> updates[0] == 2, 20000);
        assertEquals(1, manager.getCount());
    }
}
