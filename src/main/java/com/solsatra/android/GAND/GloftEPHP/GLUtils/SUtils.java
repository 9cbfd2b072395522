/*
 * Process-wide static holder for a context and one LManager, with small helpers. These post a
 * runnable to the main thread, read the phone model, read a string from named private preferences,
 * and return Device.getDeviceId() as the serial key.
 */
package com.solsatra.android.GAND.GloftEPHP.GLUtils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.solsatra.android.GAND.GloftEPHP.billing.common.LManager;

public class SUtils {

    private static Context context;
    private static final LManager lManager = new LManager();

    public static void setContext(Context context1) {
        // Only the last value passed is kept; Game calls this in onCreate and onResume.
        context = context1;
    }

    public static Context getContext() {
        return context;
    }

    public static void runOnUiThread(Runnable runnable) {
        // Always posts, even on the main thread, so the runnable runs later rather than inline.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getPreferenceString(String key, String prefsName) {
        // Before setContext is called, this returns null.
        if (context == null)
            return null;
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, null);
    }

    public static LManager getLManager() {
        return lManager;
    }

    public static String GetSerialKey() {
        return Device.getDeviceId();
    }
}
