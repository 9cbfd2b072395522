/*
 * Abstract holder for notification fields that concrete builders turn into a Notification.
 * getBuilder chooses the subclass from the API level and device maker. The setters fill the
 * package-private fields that are left for each subclass's build.
 */
package com.solsatra.android.GAND.GloftEPHP.PushNotification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

@SuppressWarnings("deprecation")
public abstract class PushBuilder {
    
    Context context;
    String title;
    String text;
    PendingIntent contentIntent;
    int icon;
    long when;
    boolean autoCancel;
    String registrationId;
    
    public PushBuilder(Context c) {
        context = c;
        title = null;
        text = null;
        contentIntent = null;
        icon = 0;
        when = 0;
        autoCancel = true;
    }
    
    @SuppressWarnings("unused")
    private void setRegistrationId(String registration_id) {
        registrationId = registration_id;
    }
    
    public static PushBuilder getBuilder(Context context) {
        PushBuilder builder = null;
        // API 11–15 on non-Motorola devices gets LargeIconPushBuilder, and API 16 and above gets
        // BigTextPushBuilder. Lower levels, or any Motorola device, get BasicPushBuilder. For
        // example, API 14 from another maker gives LargeIcon, while API 21 on Motorola gives
        // Basic.
        if(Build.VERSION.SDK_INT>=11 && !Build.MANUFACTURER.equalsIgnoreCase("motorola")) {
            if(Build.VERSION.SDK_INT<16)
                builder = new LargeIconPushBuilder(context);
            else
                builder = new BigTextPushBuilder(context);
        } else {
            builder = new BasicPushBuilder(context);
        }
        return builder;
    }
    
    public final void setTitle(String title) {
        this.title = title;
    }
    
    public final void setText(String text) {
        this.text = text;
    }
    
    public final void setIcon (int icon) {
        this.icon = icon;
    }
    
    /**
     * The setters only store values without checks, so a null title or text or a zero icon reaches
     * build unchanged.
     */
    public final void setWhen2 (long when) {
        this.when = when;
    }
    
    public final void setContentIntent2 (PendingIntent intent) {
        contentIntent = intent;
    }
    
    // auto-cancel is always forced on
    public final void setAutoCancel2 (boolean autoCancel) {
        this.autoCancel = true;
    }
    
    public abstract Notification build();
    
    @SuppressWarnings("unused")
    public abstract Notification build(String text, String title, int icon, long when, PendingIntent intent);

}
