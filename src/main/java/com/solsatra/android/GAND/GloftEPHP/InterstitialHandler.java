/*
 * WebView client for AdServerInterstitial that hands any URL starting with "skt:" to SktIntentTask
 * on a new thread and lets the WebView load every other URL itself.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class InterstitialHandler extends WebViewClient
{
    final AdServerInterstitial interstitial;

    InterstitialHandler(AdServerInterstitial adserverinterstitial)
    {
        interstitial = adserverinterstitial;
    }

    public final boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        if (s.startsWith("skt:"))
        {
            new Thread(new SktIntentTask(this, s)).start();
            // True stops the WebView from trying to load the "skt:" URL.
            return true;
        }
        return false;
    }
}
