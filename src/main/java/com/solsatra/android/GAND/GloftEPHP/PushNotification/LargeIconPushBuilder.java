/*
 * Builds a standard notification with a large icon through Notification.Builder, from the fields
 * shared through PushBuilder. The five-argument build copies its arguments into those fields and
 * delegates to build().
 */
package com.solsatra.android.GAND.GloftEPHP.PushNotification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;

import com.solsatra.android.GAND.GloftEPHP.R;

public final class LargeIconPushBuilder extends PushBuilder {
    public LargeIconPushBuilder(Context context) {
        super(context);
    }

    @Override
    public final Notification build() {
        Notification.Builder builder = new Notification.Builder(this.context);
        // Same mapping as the big-text variant: text becomes the title and ticker, title the body,
        // and registrationId the content info.
        builder.setContentTitle(this.text).setContentText(this.title).setContentInfo(this.registrationId).setSmallIcon(R.drawable.ic_stat_c2dm_notification).setWhen(this.when).setContentIntent(this.contentIntent).setTicker(this.text).setAutoCancel(this.autoCancel);
        if (!DontDisturbPolicy.isDontDisturbeTime(this.context)) {
            // -1 enables all default alerts, but only outside the do-not-disturb window.
            builder.setDefaults(-1);
        }
        // The PushTheme icon is decoded here as the large bitmap before the notification is
        // produced.
        return builder.setLargeIcon(BitmapFactory.decodeResource(this.context.getResources(), PushTheme.getIcon())).getNotification();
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
