package com.solsatra.GLSocialLib.renren;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.meltavex.mobile.rmsdk.component.share.ShareActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import standin.SocialHandler;

public class RenrenShareBridgeTest extends RenrenBridgeTesting {

    @Test
    public void linkSharedWithoutDialog() throws Exception {
        login();
        awaitEngine("nativeOnRRDialogDidComplete()");
        // With no dialog, the server records the share directly, and its url, title and comment
        // must match the arguments.
        RenrenAndroidGLSocialLib.shareLinkWithoutDialog("hi", "http://game.example/p", "Title", IMG + "t.png", "desc");
        awaitEngine("nativeOnRRDataLoad({\"result\":1})");
        Map<String, String> shared = SocialHandler.getShares().get(0);
        assertEquals("http://game.example/p", shared.get("url"));
        assertEquals("Title", shared.get("title"));
        assertEquals("hi", shared.get("comment"));
    }

    // the dialog the game started, built and closed by Android; its result handed to the game
    private void shareWithDialog(int resultCode) {
        RenrenAndroidGLSocialLib.shareLink("hi", "http://game.example/p", "Title", IMG + "t.png", "desc");
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(ShareActivity.class.getName(), started.intent.getComponent().getClassName());
        // ShareActivity must be started for a result with request code 1.
        assertEquals(1, started.requestCode);
        // The activity goes through its whole lifecycle before the result is delivered, as it
        // would when closed on a device.
        Robolectric.buildActivity(ShareActivity.class, started.intent).setup().pause().stop().destroy();
        shadowOf(game).receiveResult(started.intent, resultCode, null);
    }

    /**
     * RESULT_OK must reach the engine as DidComplete, and RESULT_CANCELED as DidNotComplete.
     */
    @Test
    public void dialogResultReachesTheEngine() throws Exception {
        shareWithDialog(Activity.RESULT_OK);
        awaitEngine("engine: RenrenAndroidGLSocialLib.nativeOnRRDialogDidComplete()");
        shareWithDialog(Activity.RESULT_CANCELED);
        awaitEngine("engine: RenrenAndroidGLSocialLib.nativeOnRRDialogDidNotComplete()");
    }
}
