package com.solsatra.GLSocialLib.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.widget.WebDialog;
import com.solsatra.android.GAND.GloftEPHP.Game;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import testing.Host;

/**
 * The active Session and pendingAction are static, so every test resets them before it starts.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookAndroidGLSocialLibTest {

    private Game game;
    private int logStart;

    @Before
    public void startGame() throws Exception {
        game = Robolectric.setupActivity(Game.class);
        Session.setActiveSession(null);
        FacebookAndroidGLSocialLib.pendingAction = FacebookAndroidGLSocialLib.PendingAction.NONE;
        FacebookAndroidGLSocialLib.Init();
        // Marks where this test's lines begin in the shared engine log.
        logStart = Host.engineLog().length();
    }

    // the engine's lines since the test began, waiting (at most 10 s) for the expected one
    private String awaitEngine(String line) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Each round runs the work queued on FacebookLooperThread's handler and on the main
            // looper, so callbacks can reach the engine. The whole wait gives up after 10 s.
            shadowOf(FacebookLooperThread.handler.getLooper()).idle();
            ShadowLooper.idleMainLooper();
            String log = Host.engineLog().substring(logStart);
            if (log.contains(line))
                return log;
            assertTrue("no " + line + " in " + log, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /**
     * Opens a session from a local token with the given permissions, with no login screen, and
     * reports its changes to the bridge's statusCallback.
     */
    private Session localSession(String... permissions) {
        return Session.openActiveSessionWithAccessToken(game, AccessToken.createFromExistingAccessToken(
                "local", null, null, AccessTokenSource.TEST_USER, Arrays.asList(permissions)), FacebookAndroidGLSocialLib.statusCallback);
    }

    /**
     * Runs both loopers until some activity has been started for a result, failing after 10 s.
     */
    private ShadowActivity.IntentForResult awaitLoginActivity() throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(FacebookLooperThread.handler.getLooper()).idle();
            ShadowLooper.idleMainLooper();
            ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
            if (started != null)
                return started;
            assertTrue("LoginActivity not started", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    @Test
    public void cancelledLoginIsReported() throws Exception {
        FacebookAndroidGLSocialLib.Login();
        ShadowActivity.IntentForResult login = awaitLoginActivity();
        assertEquals("com.facebook.LoginActivity", login.intent.getComponent().getClassName());

        // A cancelled LoginActivity must be reported to the engine as DidNotComplete.
        shadowOf(game).receiveResult(login.intent, Activity.RESULT_CANCELED, null);

        awaitEngine("engine: FacebookAndroidGLSocialLib.nativeOnFBDialogDidNotComplete()");
    }

    @Test
    public void logoutIsReportedOnce() throws Exception {
        FacebookAndroidGLSocialLib.Login();
        awaitLoginActivity();
        // Moving the mark past the login means only the lines from Logout are checked. They must
        // show the logged-out report and no failure line.
        logStart = Host.engineLog().length();
        FacebookAndroidGLSocialLib.Logout();

        String log = awaitEngine("engine: FacebookAndroidGLSocialLib.nativeOnFBDataLoad(Logged out successfully)");
        assertTrue(log, !log.contains("DidNotComplete") && !log.contains("FailWithError"));
    }

    @Test
    public void readsEndInTheSdkError() throws Exception {
        // With only the local token, GetMyInfo must end in the error report rather than in data.
        localSession("public_profile");
        FacebookAndroidGLSocialLib.GetMyInfo();
        awaitEngine("FacebookAndroidGLSocialLib.nativeOnFBFailWithError(Facebook Android SNS ERROR: ");
    }

    /**
     * Without publish_actions, updateScore asks for the permission and keeps the score as the
     * pending action. A refusal must report the error and clear it.
     */
    @Test
    public void refusedPublishPermissionIsReported() throws Exception {
        localSession("public_profile");
        FacebookAndroidGLSocialLib.updateScore(100);
        ShadowActivity.IntentForResult permission = awaitLoginActivity();
        assertEquals(FacebookAndroidGLSocialLib.PendingAction.PENDING_UPDATE_SCORE, FacebookAndroidGLSocialLib.pendingAction);
        assertEquals(100, FacebookAndroidGLSocialLib.pendingScore);

        shadowOf(game).receiveResult(permission.intent, Activity.RESULT_CANCELED, null);

        awaitEngine("FacebookAndroidGLSocialLib.nativeOnFBFailWithError(Facebook Android SNS ERROR: ");
        assertEquals(FacebookAndroidGLSocialLib.PendingAction.NONE, FacebookAndroidGLSocialLib.pendingAction);
    }

    @Test
    public void grantedPermissionReplaysThePendingWrite() throws Exception {
        Session session = localSession("public_profile", "publish_actions");
        FacebookAndroidGLSocialLib.pendingAction = FacebookAndroidGLSocialLib.PendingAction.PENDING_UPDATE_SCORE;
        FacebookAndroidGLSocialLib.pendingScore = 7;

        // A token update that includes publish_actions replays the held score and clears
        // pendingAction before returning. The write itself then ends in the error report.
        FacebookAndroidGLSocialLib.onSessionStateChange(session, SessionState.OPENED_TOKEN_UPDATED, null);

        assertEquals(FacebookAndroidGLSocialLib.PendingAction.NONE, FacebookAndroidGLSocialLib.pendingAction);
        awaitEngine("FacebookAndroidGLSocialLib.nativeOnFBFailWithError(Facebook Android SNS ERROR: ");
    }

    @Test
    public void dialogsReportTheirEnd() throws Exception {
        localSession("public_profile");
        FacebookAndroidGLSocialLib.sendGameRequestToFriends("Join", "1");
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog() instanceof WebDialog);
        // Dismissing the WebDialog counts as not completed.
        ShadowDialog.getLatestDialog().dismiss();
        awaitEngine("engine: FacebookAndroidGLSocialLib.nativeOnFBDialogDidNotComplete()");

        Bundle sent = new Bundle();
        sent.putString("request", "r1");
        // A response that carries a request id counts as completed.
        FacebookAndroidGLSocialLib.ParseServerDialogResponse(sent, null, "SendGameRequest");
        awaitEngine("engine: FacebookAndroidGLSocialLib.nativeOnFBDialogDidComplete()");
    }
}
