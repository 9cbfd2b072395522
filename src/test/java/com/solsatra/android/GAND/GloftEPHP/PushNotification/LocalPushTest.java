package com.solsatra.android.GAND.GloftEPHP.PushNotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solsatra.android.GAND.GloftEPHP.Game;

import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class LocalPushTest {

    private ActivityController<Game> controller;
    private Game game;

    @Before
    public void startGame() {
        // Notification status is static, so it is reset here. Otherwise a push from an earlier
        // test would count in this one.
        C2DMAndroidUtils.ResetNotificationStatus();
        controller = Robolectric.buildActivity(Game.class).setup();
        game = controller.get();
        // Unblocks launch-type pushes, which stay blocked until the installer finishes.
        C2DMAndroidUtils.InstallerOnFinish();
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) game.getSystemService(Context.ALARM_SERVICE));
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static Bundle push() {
        Bundle b = new Bundle();
        b.putString("body", "Your energy is full");
        b.putString("subject", "Come back");
        b.putString("type", "launch");
        return b;
    }

    @Test
    public void localPushFiresANotificationThatOpensTheGame() throws Exception {
        long before = System.currentTimeMillis();
        // The delay is in seconds: "60" schedules the alarm 60000 ms from now.
        String id = C2DMAndroidUtils.SendPushToMyself(push(), "daily", "60", true);
        long after = System.currentTimeMillis();

        assertTrue(id, id.startsWith("PN_LID_"));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // The trigger time comes from the clock between before and after, plus 60000 ms, so both
        // readings bound it.
        assertTrue(alarm.triggerAtTime >= before + 60000 && alarm.triggerAtTime <= after + 60000);

        // The alarm's own saved intent is handed to the receiver, as the alarm would deliver it.
        new LocalPushReceiver().onReceive(game, shadowOf(alarm.operation).getSavedIntent());

        assertEquals(1, notifications().size());
        Notification notification = notifications().get(0);
        assertEquals("Come back", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your energy is full", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(Game.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // Firing a local push leaves nothing scheduled.
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void negativeDelayIsRefused() {
        // A negative delay returns "e", records 1006 in slot 2 and schedules nothing.
        assertEquals("e", C2DMAndroidUtils.SendPushToMyself(push(), "daily", "-5", true));
        assertEquals(1006, C2DMAndroidUtils.getErrorCode(2));
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void notificationIntentReachesTheRunningGame() {
        assertEquals(0, C2DMAndroidUtils.HasPushNotification());

        Bundle data = new Bundle();
        data.putString("friend_id", "f1");
        // This builds the same intent a notification carries and delivers it to the running
        // activity through onNewIntent.
        Intent intent = C2DMAndroidUtils.getLaunchIntent(game, "hi", "play", null, data);
        controller.newIntent(intent);

        assertEquals(1, C2DMAndroidUtils.HasPushNotification());
        assertTrue(C2DMAndroidUtils.isAutostart());
        assertEquals("f1", C2DMAndroidUtils.GetUserID());
    }

    @Test
    public void disablingCancelsAlarmsAndQuietHoursDropTheDefaults() {
        C2DMAndroidUtils.SendPushToMyself(push(), "daily", "60", true);
        // Disabling also cancels local pushes that are already scheduled.
        C2DMAndroidUtils.SetEnable(false);

        assertFalse(C2DMAndroidUtils.IsEnable());
        assertTrue(alarms().getScheduledAlarms().isEmpty());

        C2DMAndroidUtils.SetEnable(true);
        // Quiet hours run from the current hour to the next, so now falls inside them.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        C2DMAndroidUtils.SetDontDisturbEnable(true);
        C2DMAndroidUtils.SetDontDisturbTime(hour, hour + 1);
        assertTrue(C2DMAndroidUtils.IsDontDisturbEnable());

        C2DMAndroidUtils.generateNotification(game, "Your energy is full", "Come back",
                C2DMAndroidUtils.getLaunchIntent(game, "hi", "launch", null, push()));

        // Inside quiet hours the notification is still posted, but with defaults 0: no default
        // sound, vibration or light.
        assertEquals(0, notifications().get(0).defaults);
    }
}
