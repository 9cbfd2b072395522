/*
 * Background task that asks the server to delete the push whose id is stored under "jphid" in the
 * bundle. It reports to handleResult with 3 and 0 when deletePushFromServer returns 1, and with 3
 * and -1 otherwise.
 */
package com.solsatra.android.GAND.GloftEPHP.PushNotification;

import android.os.Bundle;

final class DeletePushTask extends AsyncTask {
    final C2DMAndroidUtils utils;

    DeletePushTask(C2DMAndroidUtils c2DMAndroidUtils) {
        this.utils = c2DMAndroidUtils;
    }

    @Override
    protected final Integer doInBackground(Bundle bundle) {
        if (C2DMAndroidUtils.deletePushFromServer(bundle.getString("jphid")) == 1) {
            this.utils.handleResult(3, 0, bundle);
        } else {
            this.utils.handleResult(3, -1, bundle);
        }
        return new Integer(0);
    }
}
