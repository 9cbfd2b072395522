/*
 * Static helpers for telephony details and a device identifier. The context is the one from the
 * last Device constructor call, falling back to SUtils.getContext(), and each telephony getter
 * returns null when neither gives a context. getDeviceId() tries its sources in a fixed order and
 * keeps the result in a static field for later calls.
 */
package com.solsatra.android.GAND.GloftEPHP.GLUtils;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.solsatra.glot.PortingJNI;

public class Device {

    private static Context context;
    private static String deviceId;

    public Device(Context context1) {
        // The constructor only sets the shared static context, so instances carry no state of
        // their own.
        context = context1;
    }

    private static Context getContext() {
        return context != null ? context : SUtils.getContext();
    }

    private static TelephonyManager getTelephonyManager() {
        Context context1 = getContext();
        if (context1 == null)
            return null;
        return (TelephonyManager) context1.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getIMEI() {
        TelephonyManager telephonyManager = getTelephonyManager();
        if (telephonyManager == null)
            return null;
        try {
            return telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static String getSimOperatorName() {
        TelephonyManager telephonyManager = getTelephonyManager();
        return telephonyManager == null ? null : telephonyManager.getSimOperatorName();
    }

    public static String getNetworkOperatorName() {
        TelephonyManager telephonyManager = getTelephonyManager();
        return telephonyManager == null ? null : telephonyManager.getNetworkOperatorName();
    }

    public static String getDeviceId() {
        // The cache is filled once. If every source gives an empty string, "" is cached for good;
        // if the last source gives null, the whole chain runs again on the next call.
        if (deviceId == null) {
            String id = getIMEI();
            // Sources are tried in order: IMEI, then Android ID, then three native serials, then
            // MAC. Each later source is used only when every earlier one gave null or "".
            if (isEmpty(id) && getContext() != null)
                id = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            if (isEmpty(id))
                id = PortingJNI.getSerial();
            if (isEmpty(id))
                id = PortingJNI.getSerialNo();
            if (isEmpty(id))
                id = PortingJNI.getCPUSerial();
            if (isEmpty(id))
                id = PortingJNI.getMac();
            deviceId = id;
        }
        return deviceId;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
