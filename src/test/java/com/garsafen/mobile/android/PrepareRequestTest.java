package com.garsafen.mobile.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.net.Uri;

import java.util.Map;
import java.util.TreeMap;

import billing.IntentBillingParams;
import config.ApiConfig;
import sms.SmsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrepareRequestTest {

    private static final String KEY = "secret";

    private static Intent purchase() {
        return new Intent().putExtra("merchant-id", "m1").putExtra("service-id", "s1").putExtra("currency", "EUR")
                .putExtra("country", "FR").putExtra("price-inc-salestax", "99").putExtra("mcc", "208")
                .putExtra("mnc", "01").putExtra("signing-key", KEY);
    }

    // the signing rule: the non-blank parameters sorted by key as key+value, then the signing key
    private static Uri assertSigned(String url) {
        Uri uri = Uri.parse(url);
        // TreeMap sorts by key, as the signing rule needs.
        Map<String, String> sorted = new TreeMap<String, String>();
        for (String name : uri.getQueryParameterNames()) {
            String value = uri.getQueryParameter(name);
            // The sig itself and blank values stay out of the signed text; msisdn is sent empty
            // and so is not signed.
            if (!name.equals("sig") && !value.trim().isEmpty())
                sorted.put(name, value);
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet())
            text.append(entry.getKey()).append(entry.getValue());
        // e.g. action=prepare and merchant-id=m1 give "actionpreparemerchant-idm1", then the key,
        // hashed as MD5 in hex.
        assertEquals(SmsHelper.md5Hex((text + KEY).getBytes()), uri.getQueryParameter("sig"));
        return uri;
    }

    @Test
    public void prepareAndStateUrlsAreSigned() {
        ApiConfig.getInstance().setBaseUrl("http://127.0.0.1:18080/billing");
        // Both URLs are signed with the purchase's signing-key. Prepare goes to the base URL set
        // above.
        Uri prepare = assertSigned(new PrepareRequest(purchase()).sendPrepareRequest());

        // The base path /billing followed by the request path /billing/request.
        assertEquals("/billing/billing/request", prepare.getPath());
        assertEquals("prepare", prepare.getQueryParameter("action"));
        assertEquals("m1", prepare.getQueryParameter("merchant-id"));
        assertEquals("99", prepare.getQueryParameter("price-inc-salestax"));
        assertEquals("android", prepare.getQueryParameter("client-type"));
        // msisdn is sent even when empty, while desc is left out entirely.
        assertEquals("", prepare.getQueryParameter("msisdn"));
        assertFalse(prepare.getQueryParameterNames().contains("desc"));

        Uri state = assertSigned(new IntentBillingParams(purchase().putExtra("trx-id", "t9")).getUrl());
        assertEquals("state", state.getQueryParameter("action"));
        assertEquals("t9", state.getQueryParameter("trx-id"));
    }
}
