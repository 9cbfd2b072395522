package com.solsatra.android.GAND.GloftEPHP.PushNotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Bundle;

import com.solsatra.android.GAND.GloftEPHP.Game;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import testing.Host;

@RunWith(RobolectricTestRunner.class)
public class PushRetryTest {

    private Game game;
    private ShadowAlarmManager alarms;

    @Before
    public void startGame() {
        game = Robolectric.setupActivity(Game.class);
        C2DMAndroidUtils.InstallerOnFinish();
        // With the token marked ready, the credential job starts without waiting for a
        // registration.
        C2DMAndroidUtils.setTokenReady();
        alarms = shadowOf((AlarmManager) game.getSystemService(Context.ALARM_SERVICE));
    }

    private static void idleUntil(BooleanSupplier condition) throws Exception {
        Host.idleUntil(condition, 20000);
    }

    @Test
    public void offlineCredentialRetriesTwiceThenIsDenied() throws Exception {
        long sent = System.currentTimeMillis();
        // The call returns 0 at once. The job then fails in the background, because no push server
        // answers.
        assertEquals(0, C2DMAndroidUtils.SetOfflineDeviceCredential());

        // The backoff doubles: 20 s after the first failure, 40 s after the second. The engine
        // gets -1 for each retry and -2 when the job gives up.
        for (long backoff : new long[] {20000, 40000}) {
            idleUntil(() -> alarms.peekNextScheduledAlarm() != null);
            long seen = System.currentTimeMillis();
            ShadowAlarmManager.ScheduledAlarm retry = alarms.getNextScheduledAlarm();
            // the backoff counts from the failed attempt, which came between sending and seeing the alarm
            assertTrue(retry.triggerAtTime + " after " + sent, retry.triggerAtTime >= sent + backoff && retry.triggerAtTime <= seen + backoff);
            assertTrue(Host.engineLog().contains("C2DMAndroidUtils.nativeCallBack(0, -1, "));
            // The next attempt starts when the alarm is delivered, so its backoff counts from
            // here.
            sent = System.currentTimeMillis();
            // delivered once: Android keeps one registration of a receiver registered again with the same filter
            C2DMAndroidUtils.instance.onReceive(game, shadowOf(retry.operation).getSavedIntent());
        }
        idleUntil(() -> {
            try {
                return Host.engineLog().contains("C2DMAndroidUtils.nativeCallBack(0, -2, ");
            } catch (Exception e) {
                return false;
            }
        });

        // After the final failure, no retry alarm is left.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertEquals(9999, C2DMAndroidUtils.getErrorCode(0)); // no push server answers
    }

    @Test
    public void sendPushWithoutTokenFails() {
        Bundle b = new Bundle();
        b.putString("username", "friend");
        b.putString("body", "hello");

        // Without a token, SendPush returns "e" and records 1002 in slot 2.
        assertEquals("e", C2DMAndroidUtils.SendPush(b, "", "0", true));
        assertEquals(1002, C2DMAndroidUtils.getErrorCode(2));
    }
}
