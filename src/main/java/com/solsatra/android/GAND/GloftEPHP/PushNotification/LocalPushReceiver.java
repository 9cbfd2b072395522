/*
 * Receives scheduled local-push alarms and the boot broadcast. After boot it reloads stored alarm
 * info through LocalPushManager. For an alarm it reads fields from a nested bundle keyed by the
 * package name plus ".alarm_content". It shows a notification through C2DMAndroidUtils when the
 * body is non-empty and the type is not blocked, then cancels that alarm by its id. Any exception
 * is swallowed.
 */
package com.solsatra.android.GAND.GloftEPHP.PushNotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class LocalPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context ctx, Intent intent) {
        try {
            // Init runs before either branch, so LocalPushManager is set up for the boot broadcast
            // too.
            LocalPushManager.Init(ctx);
            if ("android.intent.action.BOOT_COMPLETED".equals(intent.getAction())) {
                LocalPushManager.LoadAlarmInfo();
            } else {
                if (Prefs.isEnabled(ctx)) {
                    Bundle b = intent.getExtras();
                    if (b != null) {
                        // Missing fields stay empty strings: an alarm without a body shows
                        // nothing, and one without lID is not cancelled.
                        String lid = "";
                        String type = "";
                        String url = "";
                        String subject = "";
                        String body = "";
                        Bundle content = b.getBundle(ctx.getPackageName() + ".alarm_content");
                        if (content != null) {
                            // Keys it does not recognize are ignored. A value that is not a String
                            // throws ClassCastException, which the outer catch discards.
                            for (String key : content.keySet()) {
                                if (key.equals("body")) {
                                    body = (String) content.get("body");
                                } else if (key.equals("subject")) {
                                    subject = (String) content.get("subject");
                                } else if (key.equals("type")) {
                                    type = (String) content.get("type");
                                } else if (key.equals("url")) {
                                    url = (String) content.get("url");
                                } else if (key.equals("lID")) {
                                    lid = (String) content.get("lID");
                                }
                            }
                            if (!"".equals(body)) {
                                if(!C2DMAndroidUtils.isTypeBlock(type)) {
                                    // The custom-icon state on C2DMAndroidUtils is static, so it
                                    // is cleared here when absent; otherwise the previous alarm's
                                    // icon value would remain.
                                    if(content.containsKey("customIcon")) {
                                        C2DMAndroidUtils.initialized = true;
                                        C2DMAndroidUtils.pendingMessage = (String)content.get("customIcon");
                                    } else {
                                        C2DMAndroidUtils.initialized = false;
                                        C2DMAndroidUtils.pendingMessage = null;
                                    }
                                    Intent notificationIntent = C2DMAndroidUtils.getLaunchIntent(ctx, body, type, url, content);
                                    C2DMAndroidUtils.generateNotification(ctx, body, subject, notificationIntent);
                                    // Cancelling happens only after the notification is generated,
                                    // so if that call throws, the alarm stays scheduled.
                                    if (lid.length() > 0) {
                                        LocalPushManager.CancelAlarm(lid);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
