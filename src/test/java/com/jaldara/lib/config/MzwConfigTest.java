package com.jaldara.lib.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MzwConfigTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void initGivesTheSettingsDefaultsDevicePropertiesAndPaths() {
        // init fills the shared instance with setting defaults, device properties and storage
        // paths.
        MzwConfig config = MzwConfig.getInstance();
        config.init(app);

        assertEquals(Integer.valueOf(1), config.getValue("download_limit"));
        assertEquals(Build.MANUFACTURER, config.getValue("brand"));
        String xml = config.getValue("path_xml");
        // The path is the failure message, so a failed check shows what was built.
        assertTrue(xml, xml.endsWith("/android/data/" + app.getPackageName() + "/xml"));
    }

    @Test
    public void aRefusedImeiStillStoresEveryProperty() {
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setDeviceId("356938035643809");
        // The device id is set but reading it is refused, so deviceid has to come from elsewhere.
        shadowOf(phone).setReadPhoneStatePermission(false);
        MzwConfig config = MzwConfig.getInstance();
        String[] names = {"brand", "model", "mzwversion", "sysversion", "cpu", "density", "sensor", "camera", "deviceid"};
        // Each value is cleared first, so the checks below show that Properties stored it, not an
        // earlier init.
        for (String name : names)
            config.putValue(name, null, null);

        new Properties(app, config).init();

        for (String name : names)
            assertNotNull(name, config.getValue(name));
        String androidId = Secure.getString(app.getContentResolver(), Secure.ANDROID_ID);
        // A refused reading falls back to the Android ID, or to an empty string when there is
        // none.
        assertEquals(androidId == null ? "" : androidId, config.getValue("deviceid"));
    }
}
