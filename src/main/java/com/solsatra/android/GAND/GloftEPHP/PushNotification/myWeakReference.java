/*
 * Returns the current context from SUtils on each call and holds no reference itself.
 */
package com.solsatra.android.GAND.GloftEPHP.PushNotification;

import android.content.Context;

import com.solsatra.android.GAND.GloftEPHP.GLUtils.SUtils;

final class myWeakReference {
    static Context get() {
        return SUtils.getContext();
    }
}
