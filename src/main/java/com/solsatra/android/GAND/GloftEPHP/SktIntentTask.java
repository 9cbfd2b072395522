/*
 * Runnable that asks AdServerInterstitial.access$700 for an intent built from the URL without its
 * "skt:" prefix. It starts the intent, or shows a message when none is returned. After either path
 * it calls access$200 on the interstitial.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.content.Intent;

final class SktIntentTask
    implements Runnable
{

    final InterstitialHandler handler;
    final String url;

    SktIntentTask(InterstitialHandler interstitialhandler, String s)
    {
        handler = interstitialhandler;
        url = s;
    }

    public final void run()
    {
        Intent intent = AdServerInterstitial.access$700(handler.interstitial, handler.interstitial, url.replace("skt:", ""));
        if (intent != null)
        {
            handler.interstitial.startActivity(intent);
        } else
        {
            handler.interstitial.showMessage("T store application not installed...");
        }
        AdServerInterstitial.access$200(handler.interstitial);
    }
}
