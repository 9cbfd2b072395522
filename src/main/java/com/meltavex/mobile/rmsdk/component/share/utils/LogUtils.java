package com.meltavex.mobile.rmsdk.component.share.utils;

import android.content.Context;
import android.util.Log;

import com.meltavex.mobile.rmsdk.core.RMConnectCenter;
import com.meltavex.mobile.rmsdk.oauth.auth.internal.ActionLogRequest;

/** The share component's debug log and its action log at the API server. */
public final class LogUtils {

    private static final String TAG = "RenrenShare";

    private static String fromId;

    private LogUtils() {
    }

    public static void log(String zh, String en) {
        Log.d(TAG, en);
    }

    public static void logError(String zh, String en) {
        Log.e(TAG, en);
    }

    /** The from-id of the action log: the app's id. */
    public static void setProjectID(Context context) {
        fromId = RMConnectCenter.getInstance(context).getAppId();
    }

    public static void actionLog(String id, Context context) {
        RMConnectCenter.getInstance(context).executeAsync(
                new ActionLogRequest("{\"" + id + "\":1}", fromId, "Android", "0.0.5"), null);
    }
}
