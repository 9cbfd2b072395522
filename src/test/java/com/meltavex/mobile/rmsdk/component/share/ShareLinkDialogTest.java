package com.meltavex.mobile.rmsdk.component.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mobile.rmsdk.core.RMConnectCenter;
import com.meltavex.mobile.rmsdk.core.utils.ResourcesUtils;
import com.meltavex.mobile.rmsdk.oauth.auth.OAuthActivity;
import com.meltavex.mobile.rmsdk.share.PublishLinkRequest;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.SocialHandler;
import standin.StandInServer;

import testing.Host;

@RunWith(RobolectricTestRunner.class)
public class ShareLinkDialogTest {

    @Rule
    public TemporaryFolder images = new TemporaryFolder();

    private Activity caller;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Before
    public void handTheServerItsUsers() throws Exception {
        caller = serverWithAnn(images.getRoot());
    }

    /** The server's app, user 1001 "Ann" (who signs in) and her friend 1002, images in the folder; no session. */
    static Activity serverWithAnn(File imageDir) throws Exception {
        SocialHandler.reset();
        SocialHandler.setApp("key1", "secret1", "123456", 0);
        SocialHandler.addUser(1001, "Ann", "female", "ann.png");
        SocialHandler.addUser(1002, "Bob", "male", "bob.png");
        SocialHandler.addFriend(1001, 1002);
        SocialHandler.setSignInUser(1001);
        SocialHandler.setImageDir(imageDir);
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", new File(imageDir, "t.png"));
        RMConnectCenter center = RMConnectCenter.getInstance(RuntimeEnvironment.getApplication());
        center.setLoginCallback(null);
        center.logout();
        center.init("key1", "secret1", "123456");
        return Robolectric.setupActivity(Activity.class);
    }

    static void logIn(Activity caller) throws Exception {
        RMConnectCenter center = RMConnectCenter.getInstance(caller);
        // playLogin with false completes the login, while true cancels it, as
        // aCancelledLoginClosesTheDialog shows.
        center.login(caller, true);
        Host.playLogin(caller, false);
        Host.idleUntil(center::isLoggedIn, 10000);
    }

    /** The dialog the caller started for result, built by Android. */
    static ActivityController<ShareActivity> openDialog(Activity caller) {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        // The caller starts the dialog for a result with request code 1.
        assertEquals(1, started.requestCode);
        return Robolectric.buildActivity(ShareActivity.class, started.intent).setup();
    }

    static <V> V view(Activity activity, String id) {
        return view(activity, id, activity.getWindow().getDecorView());
    }

    /** The view of the id within the given one. */
    @SuppressWarnings("unchecked")
    static <V> V view(Activity activity, String id, View within) {
        // Ids are looked up by name through ResourcesUtils, so the layout need not be known at
        // compile time.
        return (V) within.findViewById(ResourcesUtils.getIdId(activity, id));
    }

    static String text(Activity activity, String id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    static String text(Activity activity, String id, View within) {
        return ((TextView) view(activity, id, within)).getText().toString();
    }

    static boolean logged(String data) {
        // Iterates a copy of the logs, and counts only those sent from app id "123456".
        for (Map<String, String> log : SocialHandler.getActionLogs().toArray(new Map[0]))
            if (data.equals(log.get("data")) && "123456".equals(log.get("fromId")))
                return true;
        return false;
    }

    @Test
    public void sharesTheLinkAfterTheLogin() throws Exception {
        PublishLinkRequest request = new PublishLinkRequest("http://example.org/game", "A game");
        request.setThumbUrl("http://127.0.0.1:18080/social/img/t.png");
        request.setDesc("Play it");
        request.setComment("hi");
        ShareActivity.share(caller, request);
        ActivityController<ShareActivity> dialog = openDialog(caller);
        ShareActivity share = dialog.get();
        // With no session yet, the dialog first runs the login, which this call completes.
        Host.playLogin(share, false);
        Host.idleUntil(() -> "Ann".equals(text(share, "renren_share_username")), 10000);

        assertEquals("A game", text(share, "renren_share_preview_title"));
        assertEquals("Play it", text(share, "renren_share_previewcontent"));
        assertEquals("hi", text(share, "renren_share_comment"));
        ImageView thumb = view(share, "renren_share_previewimage");
        // Waits until the image view holds a bitmap 40 pixels wide, i.e. t.png loaded from the
        // server.
        Host.idleUntil(() -> thumb.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth() == 40, 10000);

        ((TextView) view(share, "renren_share_btndone")).performClick();
        Host.idleUntil(share::isFinishing, 10000);
        assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());
        Map<String, String> shared = SocialHandler.getShares().get(0);
        assertEquals("http://example.org/game", shared.get("url"));
        assertEquals("hi", shared.get("comment"));
        assertEquals("http://127.0.0.1:18080/social/img/t.png", shared.get("thumb_url"));
        // The action log is posted after the share and asynchronously, so the test polls for it.
        Host.idleUntil(() -> logged("{\"18001\":1}"), 10000);
        dialog.pause().stop().destroy();
    }

    @Test
    public void aLinkWithoutUrlReportsItsError() throws Exception {
        logIn(caller);
        ShareActivity.share(caller, new PublishLinkRequest(null, "A game"));
        ActivityController<ShareActivity> dialog = openDialog(caller);
        ShareActivity share = dialog.get();
        assertEquals("Ann", text(share, "renren_share_username"));

        ((TextView) view(share, "renren_share_btndone")).performClick();
        // A null url shows this toast and leaves the dialog open with RESULT_CANCELED, and nothing
        // is shared.
        Host.idleUntil(() -> "url can not be null".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertFalse(share.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(share).getResultCode());
        assertEquals(0, SocialHandler.getShares().size());
        dialog.pause().stop().destroy();
    }

    @Test
    public void aCancelledLoginClosesTheDialog() throws Exception {
        ShareActivity.share(caller, new PublishLinkRequest("http://example.org/game", "A game"));
        ActivityController<ShareActivity> dialog = openDialog(caller);
        ShareActivity share = dialog.get();
        // Without a session, the first thing the dialog starts is OAuthActivity.
        assertEquals(OAuthActivity.class.getName(), shadowOf(share).peekNextStartedActivity().getComponent().getClassName());

        Host.playLogin(share, true);
        Host.idleUntil(share::isFinishing, 10000);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(share).getResultCode());
        dialog.pause().stop().destroy();
    }
}
