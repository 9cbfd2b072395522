/*
 * WebView client for SplashScreenActivity that blocks every navigation and runs LinkTask on a new
 * thread with the URL instead. openLink opens the URL with an ACTION_VIEW intent and then finishes
 * the activity, whether or not startActivity succeeds.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class LinkHandler extends WebViewClient
{
    final SplashScreenActivity activity;

    LinkHandler(SplashScreenActivity splashscreenactivity)
    {
        activity = splashscreenactivity;
    }

    public final boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        new Thread(new LinkTask(this, s)).start();
        return true;
    }

    final void openLink(String url)
    {
        try
        {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        catch (Exception exception) { }
        // Runs even when startActivity throws, for example when no app handles the URL.
        activity.finish();
    }
}
