/*
 * Logs a user in for push: it fetches a token for the bundle's juid and jusrpss, saves the user
 * and token in the push prefs, and posts the token with the device id. Full success sets
 * statusFlags[1] and reports request 1 with status 0. Every failure reports status -2 or -1
 * together with the original bundle.
 */
package com.solsatra.android.GAND.GloftEPHP.PushNotification;

import android.os.Bundle;

import com.solsatra.android.GAND.GloftEPHP.GLUtils.Device;
import com.solsatra.android.GAND.GloftEPHP.GLUtils.SUtils;

final class UserCredentialTask extends AsyncTask {
    final C2DMAndroidUtils utils;

    UserCredentialTask(C2DMAndroidUtils c2DMAndroidUtils) {
        this.utils = c2DMAndroidUtils;
    }

    @Override
    protected final Integer doInBackground(Bundle bundle) {
        String user = bundle.getString("juid");
        String token = C2DMAndroidUtils.GetJanusToken(user, bundle.getString("jusrpss"), "gllive", 1);
        if (!C2DMAndroidUtils.isEmptyOrNull(token)) {
            // The token is stored before the post, so it stays saved even when PostJanusToken
            // fails.
            Prefs.get(SUtils.getContext()).edit().putString("UserID", user).putString("UserIDToken", token).commit();
            if (C2DMAndroidUtils.PostJanusToken(token, Device.getDeviceId(), 1)) {
                C2DMAndroidUtils.statusFlags[1] = true;
                this.utils.reportResult(1, 0);
                return new Integer(0);
            }
        }
        // Error 1003 or 1000 in slot 1, or 2002 in slot 5, maps to status -2; any other failure
        // maps to -1.
        if (C2DMAndroidUtils.getErrorCode(1) == 1003 || C2DMAndroidUtils.getErrorCode(1) == 1000 || C2DMAndroidUtils.getErrorCode(5) == 2002) {
            this.utils.handleResult(1, -2, bundle);
        } else {
            this.utils.handleResult(1, -1, bundle);
        }
        return new Integer(0);
    }
}
