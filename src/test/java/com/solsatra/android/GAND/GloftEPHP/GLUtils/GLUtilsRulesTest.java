package com.solsatra.android.GAND.GloftEPHP.GLUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GLUtilsRulesTest {

    @Test
    public void cryptIsUrlSafeAndDecryptUndoesIt() {
        String query = "from=EPHP&lg=EN&udid=00:00:00:00:00:00&rewards=1";
        String data = Encrypter.crypt(query);

        // The output is appended to a query string, so it must need no URL escaping.
        assertTrue(data, data.matches("[A-Za-z0-9_-]+"));
        assertEquals(query, Encrypter.decrypt(data));
        // For this input, decrypt returns an empty string rather than throwing.
        assertEquals("", Encrypter.decrypt("T7WxMl1MuYnllpIJnNJtoFD1ENkvNoVcrGXq7CvZ1Oo="));
    }

    @Test
    public void deviceIdIsNeverEmptyWithoutTelephonyId() {
        // Device reads the system through the SUtils context, so the context is set before the
        // call.
        SUtils.setContext(RuntimeEnvironment.getApplication());

        String id = Device.getDeviceId();

        assertFalse(id == null || id.isEmpty());
    }
}
