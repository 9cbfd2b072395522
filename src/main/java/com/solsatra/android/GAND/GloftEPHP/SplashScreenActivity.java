/*
 * Shows the "url" extra in a full-screen WebView with JavaScript on, with links handled by
 * LinkHandler. access$400 is a static bridge to IGPFreemiumActivity.GetRedirectUrl.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class SplashScreenActivity extends Activity
{
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        // Without a url there is nothing to load; returning here keeps loadUrl from getting null.
        if (url == null)
        {
            finish();
            return;
        }
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new LinkHandler(this));
        setContentView(webView);
        webView.loadUrl(url);
    }

    static String access$400(SplashScreenActivity splashscreenactivity, String url)
    {
        return IGPFreemiumActivity.GetRedirectUrl(url);
    }
}
