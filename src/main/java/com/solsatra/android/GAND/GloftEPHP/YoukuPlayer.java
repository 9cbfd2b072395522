/*
 * Loads the "url" extra in a JavaScript-enabled WebView driven by YoukuWebViewClient, and finishes
 * at once when there is no url.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

public class YoukuPlayer extends Activity
{
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        if (url == null)
        {
            finish();
            return;
        }
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new YoukuWebViewClient(this, (byte) 0));
        setContentView(webView);
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back closes the whole activity rather than stepping back through the WebView's history.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
