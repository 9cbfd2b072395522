package com.jaldara.lib.savefile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.jaldara.lib.savefile.domain.Configuration;
import com.jaldara.lib.savefile.domain.SaveFile;
import com.jaldara.lib.savefile.factory.DatableFactory;
import com.jaldara.lib.savefile.options.ModelOptions;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A save-file configuration built from an installed package survives a write to and read from the
 * database file.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveFileConfigurationTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static SaveFile save(String packageName) {
        SaveFile sf = new SaveFile();
        sf.setPackageName(packageName);
        sf.setTitle("Level 5");
        sf.setDescription("All keys found");
        sf.setShortDesc("keys");
        sf.setAuthor("Ann");
        sf.setMail("ann@example.test");
        sf.setUid("1001");
        return sf;
    }

    @Test
    public void aConfigurationIsStoredAndReadBack() throws Exception {
        ModelOptions options = ModelOptions.getDefault();
        // createConfig needs the package installed, so the app's own package is used. An absent
        // package gives null.
        Configuration config = options.getConfigurationCreator().createConfig(save(app.getPackageName()), app, null);
        // An entry added after creation checks that the map round-trips. The key is arbitrary.
        config.getProguardAttribute().getProguardEntries().put("3f2a", "data/shared_prefs/game.xml");
        String path = new File(app.getFilesDir(), "config.db").getPath();
        // A second instance reads back, so the values come from the file at path, not from memory.
        DatableFactory factory = (DatableFactory) Class.forName(options.getDatabelFactoryClass()).newInstance();
        factory.init(path);
        factory.save(config);
        // Released before the reader opens the same file.
        factory.release();

        DatableFactory reader = (DatableFactory) Class.forName(options.getDatabelFactoryClass()).newInstance();
        reader.init(path);
        Configuration loaded = (Configuration) reader.load(Configuration.class);
        reader.release();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        assertEquals(app.getPackageName(), loaded.getGameAttribute().getPackageName());
        assertEquals(info.versionCode, loaded.getGameAttribute().getVersionCode());
        assertEquals("Level 5", loaded.getFileAttribute().getName());
        assertEquals("Ann", loaded.getAuthor().getName());
        assertEquals(Build.MODEL, loaded.getEnvAttribute().getModel());
        // The configuration is written with gsv version 1.
        assertEquals(1, loaded.getGeneralAttribute().getGsvVersion());
        assertEquals("data/shared_prefs/game.xml", loaded.getProguardAttribute().getProguardEntries().get("3f2a"));
    }

    @Test
    public void anAbsentGameHasNoConfiguration() {
        assertNull(ModelOptions.getDefault().getConfigurationCreator().createConfig(save("com.example.absent"), app, null));
    }
}
