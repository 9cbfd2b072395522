/*
 * Builds a notification with the legacy Notification constructor and setLatestEventInfo, filling
 * it from the fields shared through PushBuilder. The five-argument build copies its arguments into
 * those fields and then delegates to build().
 */
package com.solsatra.android.GAND.GloftEPHP.PushNotification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public final class BasicPushBuilder extends PushBuilder {
    public BasicPushBuilder(Context context) {
        super(context);
    }

    @Override
    public final Notification build() {
        // The text field is used as both the ticker and the content title, and title becomes the
        // body line. The icon comes from PushTheme, not from the icon field.
        Notification notification = new Notification(PushTheme.getIcon(), this.text, this.when);
        notification.setLatestEventInfo(this.context, this.text, this.title, this.contentIntent);
        if (this.autoCancel) {
            // 16 is FLAG_AUTO_CANCEL, so tapping the notification dismisses it.
            notification.flags |= 16;
        }
        if (!DontDisturbPolicy.isDontDisturbeTime(this.context)) {
            // -1 sets every default bit (sound, vibration, lights), but only outside the
            // do-not-disturb window.
            notification.defaults |= -1;
        }
        return notification;
    }

    @Override
    public final Notification build(String title, String text, int icon, long when, PendingIntent contentIntent) {
        this.title = title;
        this.text = text;
        this.icon = icon;
        this.when = when;
        this.contentIntent = contentIntent;
        return build();
    }
}
