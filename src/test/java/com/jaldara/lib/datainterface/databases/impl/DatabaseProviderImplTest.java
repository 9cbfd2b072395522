package com.jaldara.lib.datainterface.databases.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import com.jaldara.lib.datainterface.databases.DownloadProvider;
import com.jaldara.lib.datainterface.domain.GameItem;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseProviderImplTest {

    @Test
    public void aSavedItemIsReadBackUpdatedAndDeleted() {
        Application app = RuntimeEnvironment.getApplication();
        // The database file is made under external storage (checked below), so storage is marked
        // mounted first.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DatabaseProviderImpl provider = new DatabaseProviderImpl();
        provider.init(app, "mzw_new_downloads.db");
        GameItem item = new GameItem();
        item.setAppid(101L);
        item.setPackagename("com.example.game");
        item.setApkpath("http://127.0.0.1:18080/data/game.apk");
        provider.save(item);
        item.setContentlength(4096);
        // update changes the saved row in place, so the list below still holds one row.
        provider.update(item);

        List<GameItem> all = provider.queryAll();
        assertEquals(1, all.size());
        assertEquals("com.example.game", all.get(0).getPackagename());
        assertEquals(4096, provider.query(101).getContentlength());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "MzwDownloads/datas/mzw_new_downloads.db").isFile());

        provider.delete(item);
        assertNull(provider.query(101));
        // A deleted id and an unknown id both give null.
        assertNull(provider.query(999));
        provider.close();
    }

    @Test
    public void anOldDownloadRecordMovesOverWithItsOneScreenshot() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        GameItem old = new GameItem();
        old.setAppid(102L);
        old.setPackagename("com.example.old");
        old.setScreenshot(new String[] {"a.png"});
        // This record is saved through the older DownloadProvider before the new provider exists.
        new DownloadProvider(app).insert(old);

        DatabaseProviderImpl provider = new DatabaseProviderImpl();
        // A separate file name keeps the first test's database out. init moves the old record over
        // and keeps its single screenshot.
        provider.init(app, "mzw_moved_downloads.db");
        assertArrayEquals(new String[] {"a.png"}, provider.query(102).getScreenshot());
        provider.close();
    }
}
