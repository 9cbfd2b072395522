/*
 * Chrome client for the interstitial's web view that reports every console message as handled, so
 * none of them is logged by default.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

final class SilentChromeClient2 extends WebChromeClient
{

    final AdServerInterstitial interstitial;

    SilentChromeClient2(AdServerInterstitial adserverinterstitial)
    {
        interstitial = adserverinterstitial;
    }

    public final boolean onConsoleMessage(ConsoleMessage consolemessage)
    {
        return true;
    }
}
