package com.solsatra.android.GAND.GloftEPHP.PushNotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.solsatra.android.GAND.GloftEPHP.Game;

import java.util.Arrays;
import java.util.Collections;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.PushHandler;
import standin.StandInServer;
import testing.Host;

@RunWith(RobolectricTestRunner.class)
public class PushServerTest {

    private Game game;

    @BeforeClass
    public static void startServer() throws Exception {
        // One server serves the whole class. player1 exists under gllive with password secret.
        StandInServer.start();
        PushHandler.addUser("gllive", "player1", "secret");
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Before
    public void startGameAndRegister() {
        game = Robolectric.setupActivity(Game.class);
        // Each test registers as reg-push, so the server endpoint can be checked against that
        // token.
        C2dmTest.deliver(RuntimeEnvironment.getApplication(),
                new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "reg-push"));
    }

    /**
     * Only log text after from is searched, so a line from an earlier call cannot end the wait.
     */
    private static void awaitEngine(int from, String line) throws Exception {
        Host.idleUntil(() -> {
            try {
                return Host.engineLog().substring(from).contains("engine: C2DMAndroidUtils.nativeCallBack(" + line);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 20000);
    }

    // the device credential job; returns the account it signed in
    private String deviceCredential() throws Exception {
        int mark = Host.engineLog().length();
        assertEquals(0, C2DMAndroidUtils.SetOfflineDeviceCredential());
        awaitEngine(mark, "0, 0, ");
        // The device account is named after the random user id saved in Prefs.
        return "anonymous:" + Prefs.get(game).getString("RandomUserID", null);
    }

    private static Bundle push(String receiver, String body) {
        Bundle data = new Bundle();
        data.putString("username", receiver);
        data.putString("body", body);
        return data;
    }

    @Test
    public void deviceCredentialThenPushesToAFriendOneDeletedById() throws Exception {
        String account = deviceCredential();
        assertFalse(Prefs.get(game).getString("RandomUserToken", "").isEmpty());
        assertEquals("reg-push", PushHandler.endpoint(account).get("registration_id"));
        assertEquals(Build.MODEL, PushHandler.device(account).get("model"));

        int mark = Host.engineLog().length();
        // With true, the call returns "p" and the send finishes in the background. The engine then
        // gets callback 2 with result 0.
        assertEquals("p", C2DMAndroidUtils.SendPush(push("gllive:player1", "Come back"), "later", "0", true));
        awaitEngine(mark, "2, 0, ");
        // With false, the call returns the server id after the send, so the message list can be
        // checked at once.
        String id = C2DMAndroidUtils.SendPush(push("gllive:player1", "Your turn"), "turn", "0", false);
        assertEquals(Arrays.asList("Come back", "Your turn"), PushHandler.messages("gllive:player1"));
        // An unknown receiver returns "e" and records 4001 in slot 2.
        assertEquals("e", C2DMAndroidUtils.SendPush(push("gllive:nobody", "Hi"), "turn", "0", false));
        assertEquals(4001, C2DMAndroidUtils.getErrorCode(2));

        // DeletePush removes only the message with that id; CancelAll removes the rest.
        assertEquals(1, C2DMAndroidUtils.DeletePush(id, false));
        assertEquals(Arrays.asList("Come back"), PushHandler.messages("gllive:player1"));
        C2DMAndroidUtils.CancelAll(false);
        assertEquals(Collections.emptyList(), PushHandler.messages("gllive:player1"));
    }

    @Test
    public void userCredentialsLinkingAndAPushToMyself() throws Exception {
        String account = deviceCredential();
        int mark = Host.engineLog().length();
        C2DMAndroidUtils.SetUserCredential("player1", "wrong");
        // A wrong password reports -1 to the engine and 3001 in slot 1.
        awaitEngine(mark, "1, -1, ");
        assertEquals(3001, C2DMAndroidUtils.getErrorCode(1));
        C2DMAndroidUtils.SetUserCredential("player1", "secret");
        // The same mark still works here, because "1, 0, " cannot match the earlier failure line.
        awaitEngine(mark, "1, 0, ");
        assertEquals("reg-push", PushHandler.endpoint("gllive:player1").get("registration_id"));

        String token = Prefs.get(game).getString("RandomUserToken", null);
        // Linking needs the token issued to this device. Any other token returns -1.
        assertEquals(-1, C2DMAndroidUtils.LinkOnlineUserCredential("player2", "pw2", "never-issued"));
        assertEquals(0, C2DMAndroidUtils.LinkOnlineUserCredential("player2", "pw2", token));
        assertFalse(C2DMAndroidUtils.GetJanusToken("player2", "pw2", "gllive").isEmpty());

        Bundle gift = new Bundle();
        gift.putString("body", "Daily gift");
        // 172800 s is two days. With false, this goes through the server under the device account
        // and not through a local alarm.
        String id = C2DMAndroidUtils.SendPushToMyself(gift, "daily", "172800", false);
        assertFalse(id, id.equals("e") || id.startsWith("PN_LID_"));
        assertEquals(Arrays.asList("Daily gift"), PushHandler.messages(account));
    }
}
