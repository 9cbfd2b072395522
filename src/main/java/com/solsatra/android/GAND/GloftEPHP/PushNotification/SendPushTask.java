/*
 * Background job that sends one push through C2DMAndroidUtils.sendPushToServer from the bundle's
 * string extras. It reports request type 2 to the owning utils with status 0 plus the push id and
 * the jrqst request id, or with status -1 plus the original bundle.
 */
package com.solsatra.android.GAND.GloftEPHP.PushNotification;

import android.os.Bundle;

final class SendPushTask extends AsyncTask {
    final C2DMAndroidUtils utils;

    SendPushTask(C2DMAndroidUtils c2DMAndroidUtils) {
        this.utils = c2DMAndroidUtils;
    }

    @Override
    protected final Integer doInBackground(Bundle bundle) {
        String pushId = C2DMAndroidUtils.sendPushToServer(bundle.getString("juid"), bundle.getString("jlbl"), bundle.getString("jbdy"),
                bundle.getString("jdly"), bundle.getString("jtkn"), bundle.getString("jxtr"));
        if (!C2DMAndroidUtils.RESULT_ERROR.equals(pushId)) {
            Bundle result = new Bundle();
            result.putString("pn_push_id", pushId);
            result.putString("pn_request_id", bundle.getString("jrqst"));
            this.utils.handleResult(2, 0, result);
        } else {
            this.utils.handleResult(2, -1, bundle);
        }
        // The return value is always 0; the outcome travels only through handleResult.
        return new Integer(0);
    }
}
