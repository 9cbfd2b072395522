package com.solsatra.android.GAND.GloftEPHP.iab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.solsatra.android.GAND.GloftEPHP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftEPHP.billing.common.StringEncrypter;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InAppBillingTest {

    @Before
    public void setContext() {
        SUtils.setContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void resultReceiverIsAPublicStaticMethod() throws Exception {
        // The receiver is found by reflection, so it must stay public and static with a single
        // Bundle parameter.
        Method receiver = Class.forName(InAppBilling.getString(5, 128)).getMethod(InAppBilling.getString(0, 139), Bundle.class);

        assertTrue(Modifier.isStatic(receiver.getModifiers()) && Modifier.isPublic(receiver.getModifiers()));
    }

    @Test
    public void pendingPurchaseIsKeptUntilCleared() {
        // The key and file names are read the same way the billing code reads them.
        String timeKey = StringEncrypter.getString(2131034375);
        String prefs = StringEncrypter.getString(2131034365);

        InAppBilling.itemId = "gems";
        InAppBilling.save(3);
        assertEquals(3, InAppBilling.purchaseState);
        // save stores the start time in milliseconds as a string.
        long started = Long.parseLong(SUtils.getPreferenceString(timeKey, prefs));
        assertTrue(System.currentTimeMillis() - started < 60000);

        InAppBilling.clear();
        assertNull(SUtils.getPreferenceString(timeKey, prefs));
        // clear removes the pending data but leaves purchaseState as it was.
        assertEquals(3, InAppBilling.purchaseState);
    }

    @Test
    public void onlyTextAttributesAreHtmlDecoded() {
        CatalogItem item = new CatalogItem();
        item.putValue("name", "Gold &amp; Gems");
        item.putValue("key", "a&amp;b");

        // Only "name" is HTML-decoded; "key" keeps its entity as written.
        assertEquals("Gold & Gems", item.getValue("name"));
        assertEquals("a&amp;b", item.getValue("key"));
    }
}
