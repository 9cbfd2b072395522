/*
 * Wraps the info, debug and error calls of android.util.Log behind one flag, so an instance built
 * with false drops every message.
 */
package app.log;

import android.util.Log;

public final class AndroidLogger {
    /**
     * Set only in the constructor; no method changes it afterwards.
     */
    private boolean enabled;

    public AndroidLogger(boolean enabled) {
        this.enabled = enabled;
    }

    public final void info(String tag, String message) {
        if (enabled) {
            Log.i(tag, message);
        }
    }

    public final void debug(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }

    public final void error(String tag, String message) {
        if (enabled) {
            Log.e(tag, message);
        }
    }
}
