package billing;

import android.os.Build;

/** The handset's maker, model and Android release, sent with the billing request. */
public final class HandsetData {

    public final String encode() {
        return Build.MANUFACTURER + ";" + Build.MODEL + ";" + Build.VERSION.RELEASE;
    }
}
