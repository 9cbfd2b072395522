package com.meltavex.mobile.rmsdk.core.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;

import com.meltavex.mobile.rmsdk.core.exception.RequestException;
import com.meltavex.mobile.rmsdk.oauth.auth.internal.ActionLogRequest;
import com.meltavex.mobile.rmsdk.share.PublishLinkRequest;
import com.meltavex.mobile.rmsdk.share.PublishLinkResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestBaseTest {

    /**
     * Fields that were set reach the Bundle under their keys, together with method, v, format and
     * a call_id. An unset field is either sent as "" (thumb_url) or left out (desc, from).
     */
    @Test
    public void annotatedFieldsBecomeTheParameters() throws Exception {
        PublishLinkRequest request = new PublishLinkRequest("http://a.example/x", "Title");
        request.setComment("hi");
        RequestData data = request.getRequestData();
        Bundle params = data.getParams();

        assertEquals("share.publishLink", params.getString("method"));
        assertEquals("1.0", params.getString("v"));
        assertEquals("json", params.getString("format"));
        assertNotNull(params.getString("call_id"));
        assertEquals("http://a.example/x", params.getString("url"));
        assertEquals("Title", params.getString("title"));
        assertEquals("hi", params.getString("comment"));
        assertEquals("", params.getString("thumb_url"));
        assertFalse(params.containsKey("desc"));
        assertFalse(params.containsKey("from"));
        // Requests are sent form-encoded, and the response class they declare decides how the
        // reply is parsed.
        assertEquals("application/x-www-form-urlencoded", data.getContentType());
        assertEquals(PublishLinkResponse.class, request.getResponseClass());
    }

    /**
     * The keys data, fromId, terminal and version must keep their exact spelling in the
     * parameters.
     */
    @Test
    public void restParamsAreSentUnderTheirKeys() throws Exception {
        Bundle params = new ActionLogRequest("{\"1\":1}", "9600201", "Android", "0.0.5").getRequestData().getParams();

        assertEquals("phoneclient.actionLog", params.getString("method"));
        assertEquals("{\"1\":1}", params.getString("data"));
        assertEquals("9600201", params.getString("fromId"));
        assertEquals("Android", params.getString("terminal"));
        assertEquals("0.0.5", params.getString("version"));
    }

    /**
     * A null url must end in a RequestException whose message names the field.
     */
    @Test
    public void missingRequiredParameterIsRefused() {
        try {
            new PublishLinkRequest(null, "Title").getRequestData();
        } catch (RequestException e) {
            assertEquals("url can not be null", e.getMessage());
            return;
        }
        // Reaching this point means nothing was thrown, so the test has to fail.
        throw new AssertionError("no RequestException");
    }
}
