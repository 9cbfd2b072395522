package com.jaldara.lib.share.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jaldara.lib.share.weixin.WeiXinShare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SystemShareTest {

    @Test
    public void shareOpensTheChooserWithTheText() {
        // share() starts a chooser whose EXTRA_INTENT is a plain-text SEND intent, so the test
        // unwraps it before checking the action, type and extras.
        Activity activity = Robolectric.setupActivity(Activity.class);
        SystemShare.getInstance().share(activity, new SystemShare.ShareMsg("text", "title"));

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("text", send.getStringExtra(Intent.EXTRA_TEXT));
        // The subject is the fixed "Share", not the "title" passed to ShareMsg; this assertion
        // pins that.
        assertEquals("Share", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void withoutWeChatTheShareGoesNowhere() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        WeiXinShare weixin = WeiXinShare.getInstance();
        // The test depends on this check being false in Robolectric. The share then goes only to
        // the log under the tag WXAPI, which is read below.
        assertFalse(weixin.haveWeiXin(activity));

        weixin.share(activity, weixin.createReq("http://www.example.test/game/1", "t", "d", null, WeiXinShare.weixin));
        String log = ShadowLog.getLogsForTag("WXAPI").get(0).msg;
        // The logged page differs from the given URL: /game/1 becomes /m/game/1.
        assertTrue(log, log.contains("webpage=http://www.example.test/m/game/1"));
        assertTrue(log, log.contains("scene=0"));
    }
}
