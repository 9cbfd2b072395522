/*
 * Returns true from onConsoleMessage, which marks every page console message as already handled by
 * this client.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

final class SilentChromeClient extends WebChromeClient {
    final IGPFreemiumActivity activity;

    SilentChromeClient(IGPFreemiumActivity activity1) {
        activity = activity1;
    }

    public final boolean onConsoleMessage(ConsoleMessage consolemessage) {
        return true;
    }
}
