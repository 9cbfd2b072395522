package com.meltavex.mobile.rmsdk.oauth.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.meltavex.mobile.rmsdk.core.LoginCallback;
import com.meltavex.mobile.rmsdk.core.RMConnectCenter;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.SocialHandler;
import standin.StandInServer;

import testing.Host;

/**
 * Every test logs in through the login host against StandInServer, which knows key1 and signs in
 * user 1001.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private RMConnectCenter center;
    private String result;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Before
    public void handTheServerItsUser() {
        // Server state carries over between tests, so it is rebuilt before each one.
        SocialHandler.reset();
        // The 77 given here must come back as the page_id of the first fan record.
        SocialHandler.setApp("key1", "secret1", "123456", 77);
        SocialHandler.addUser(1001, "Ann", "female", "ann.png");
        SocialHandler.setSignInUser(1001);
        center = RMConnectCenter.getInstance(app);
        // Logging out first means each test starts with no session, whatever an earlier test left
        // behind.
        center.logout();
        center.setLoginCallback(new LoginCallback() {
            public void onLoginSuccess() {
                result = "success";
            }

            public void onLoginCanceled() {
                result = "canceled";
            }
        });
    }

    private static void idleUntil(BooleanSupplier condition) throws Exception {
        Host.idleUntil(condition, 10000);
    }

    /**
     * Waits up to 10 s until either callback fires. Whatever the outcome, the login host must be
     * finishing afterwards.
     */
    private void login(String apiKey) throws Exception {
        center.init(apiKey, "secret1", "123456");
        Activity caller = Robolectric.setupActivity(Activity.class);
        center.login(caller, true);
        Activity host = Host.playLogin(caller, false);
        idleUntil(() -> result != null);
        assertTrue(host.isFinishing());
    }

    @Test
    public void signInGivesTheServersUser() throws Exception {
        login("key1");

        assertEquals("success", result);
        assertEquals(1001, center.getUserId());
        assertEquals("Ann", center.getUserName());
        assertEquals("77", SocialHandler.getFans().get(0).get("page_id"));
        // The action log can arrive after the callback, so it is waited for rather than read at
        // once.
        idleUntil(() -> !SocialHandler.getActionLogs().isEmpty());
        assertEquals("{\"18502\":1}", SocialHandler.getActionLogs().get(0).get("data"));
    }

    @Test
    public void unknownAppKeyCancelsTheLogin() throws Exception {
        login("nokey");

        assertEquals("canceled", result);
        assertFalse(center.isLoggedIn());
    }

    /**
     * Logout must clear the session, reset the user id to -1 and send the LOGOUT broadcast.
     */
    @Test
    public void logoutEndsTheSession() throws Exception {
        login("key1");
        center.logout();

        assertFalse(center.isLoggedIn());
        assertEquals(-1, center.getUserId());
        boolean broadcast = false;
        for (Intent intent : shadowOf(app).getBroadcastIntents())
            broadcast |= "com.meltavex.mobile.rmsdk.action.LOGOUT".equals(intent.getAction());
        assertTrue(broadcast);
    }
}
