/*
 * Obtains an anonymous offline credential in the background. It reuses the stored RandomUserID or
 * generates a new one, requests a token for it and stores the pair. It then reports success or one
 * of two failure codes back to the owning C2DMAndroidUtils.
 */
package com.solsatra.android.GAND.GloftEPHP.PushNotification;

import android.os.Bundle;

import com.solsatra.android.GAND.GloftEPHP.GLUtils.SUtils;

final class OfflineDeviceCredentialTask extends AsyncTask {
    final C2DMAndroidUtils utils;

    OfflineDeviceCredentialTask(C2DMAndroidUtils c2DMAndroidUtils) {
        this.utils = c2DMAndroidUtils;
    }

    @Override
    protected final Integer doInBackground(Bundle bundle) {
        myWeakReference contextRef = C2DMAndroidUtils.contextRef;
        // Falls back to a freshly generated credential when no RandomUserID preference is stored
        // or it is empty.
        String string = Prefs.get(SUtils.getContext()).getString("RandomUserID", null);
        if (C2DMAndroidUtils.isEmptyOrNull(string)) {
            string = C2DMAndroidUtils.getRandomCredential();
        }
        String GetJanusToken = C2DMAndroidUtils.GetJanusToken(string, string, "anonymous", 0);
        // non-null only when a token was obtained and stored as the offline credential
        Object obj = (C2DMAndroidUtils.isEmptyOrNull(GetJanusToken) || C2DMAndroidUtils.SetOfflineUserCredential(string, GetJanusToken) != 0) ? null : 1;
        if (obj != null) {
            C2DMAndroidUtils.setErrorCode(0, 0);
            this.utils.reportResult(0, 0);
        } else if (C2DMAndroidUtils.getErrorCode(0) == 1003 || C2DMAndroidUtils.getErrorCode(0) == 1000 || C2DMAndroidUtils.getErrorCode(5) == 2002) {
            this.utils.handleResult(0, -2, bundle);
        } else {
            this.utils.handleResult(0, -1, bundle);
        }
        // The return value is always 0. The outcome travels only through reportResult or
        // handleResult.
        return new Integer(0);
    }
}
