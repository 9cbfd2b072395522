/*
 * Web view client that keeps every navigation inside the same web view by loading the URL itself
 * and returning true. The byte constructor only delegates.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class YoukuWebViewClient extends WebViewClient
{

    final YoukuPlayer player;

    private YoukuWebViewClient(YoukuPlayer youkuplayer)
    {
        player = youkuplayer;
    }

    YoukuWebViewClient(YoukuPlayer youkuplayer, byte byte0)
    {
        this(youkuplayer);
    }

    public final boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        webview.loadUrl(s);
        return true;
    }
}
