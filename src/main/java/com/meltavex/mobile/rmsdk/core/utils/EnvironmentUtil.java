/*
 * Collects device facts for the server as one JSON string: model, OS release, screen size, a
 * per-device id and a fixed SDK version. All of it comes from a single process-wide instance.
 */
package com.meltavex.mobile.rmsdk.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/** What the client tells the server about the device. */
public final class EnvironmentUtil {

    private static EnvironmentUtil instance;

    private final Context context;

    private EnvironmentUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The first call creates the instance, and later calls ignore their context. Keeping the
     * application context avoids holding an Activity.
     */
    public static synchronized EnvironmentUtil getInstance(Context context) {
        if (instance == null)
            instance = new EnvironmentUtil(context);
        return instance;
    }

    /** ANDROID_ID, or a random id kept for this installation. */
    public String getUniqueId() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID is used whenever the system gives one. Only otherwise is a random UUID made
        // and stored in private preferences, where it stays until the app's data is cleared.
        if (id != null)
            return id;
        SharedPreferences prefs = context.getSharedPreferences("renren_environment", Context.MODE_PRIVATE);
        id = prefs.getString("uniq_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("uniq_id", id).commit();
        }
        return id;
    }

    public String getClientInfo() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        JSONObject info = new JSONObject();
        try {
            info.put("model", Build.MODEL);
            info.put("os", Build.VERSION.RELEASE);
            // Width then height in pixels, for example 1080x1920.
            info.put("screen", metrics.widthPixels + "x" + metrics.heightPixels);
            info.put("uniqid", getUniqueId());
            info.put("version", "0.0.5");
        } catch (JSONException e) {
        }
        return info.toString();
    }
}
