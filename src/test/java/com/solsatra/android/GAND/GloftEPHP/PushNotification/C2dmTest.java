package com.solsatra.android.GAND.GloftEPHP.PushNotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solsatra.android.GAND.GloftEPHP.Game;
import com.solsatra.android.GAND.GloftEPHP.installer.GameInstaller;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class C2dmTest {

    private final Application app = RuntimeEnvironment.getApplication();

    // the C2DM service's broadcast, through the manifest's receiver and the service it starts
    static void deliver(Application app, Intent intent) {
        // The manifest receiver matches on the package name as a category, so it is added here.
        app.sendBroadcast(intent.addCategory(app.getPackageName()));
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedService();
        // Calling onHandleIntent directly on the created service finishes the handling before
        // deliver returns.
        Robolectric.buildService(C2DMReceiver.class, started).create().get().onHandleIntent(started);
    }

    private Intent message(String id) {
        return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("id", id)
                .putExtra("body", "Your friend played").putExtra("subject", "New challenge").putExtra("type", "launch");
    }

    @Test
    public void remotePushIsShownOncePerMessageId() {
        Robolectric.setupActivity(Game.class);
        // Launch-type pushes stay blocked until the installer finishes, so that state is ended
        // first.
        C2DMAndroidUtils.InstallerOnFinish();
        // A unique id per run, so ids seen in earlier tests cannot suppress this one.
        String id = "m" + System.nanoTime();

        deliver(app, message(id));
        // A second delivery with the same id must be dropped.
        deliver(app, message(id));

        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("New challenge", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your friend played", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
        assertEquals(Game.class.getName(), shadowOf(shown.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void launcherRegistersAndTheAnswerSetsTheToken() {
        // Starting from the launcher intent runs GameInstaller, which sends the register request.
        Robolectric.buildActivity(GameInstaller.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();

        Intent register = shadowOf(app).getNextStartedService();
        assertEquals("com.google.android.c2dm.intent.REGISTER", register.getAction());
        assertEquals("com.google.android.gsf", register.getPackage());
        assertEquals("pushsender@mail.example", register.getStringExtra("sender"));
        // Until a registration answer arrives, slot 5 holds 2001, and launch pushes are blocked.
        assertEquals(2001, C2DMAndroidUtils.getErrorCode(5));
        assertTrue(C2DMAndroidUtils.isTypeBlock("launch"));

        deliver(app, new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "reg-1"));
        assertEquals("reg-1", C2DMAndroidUtils.GetRegistrationID());
        assertEquals(0, C2DMAndroidUtils.getErrorCode(5));
        // Bit 0 of the status is clear once a token is set.
        assertEquals(0, C2DMAndroidUtils.GetStatus(false) & 1);

        deliver(app, new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("error", "ACCOUNT_MISSING"));
        // An error answer records 2002 in slot 5.
        assertEquals(2002, C2DMAndroidUtils.getErrorCode(5));
        C2DMAndroidUtils.InstallerOnFinish();
        assertFalse(C2DMAndroidUtils.isTypeBlock("launch"));
    }
}
