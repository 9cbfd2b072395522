/*
 * Full-screen activity that loads the interstitial URL from a string resource into a JavaScript
 * WebView filling a FrameLayout. InterstitialHandler handles page navigation and
 * SilentChromeClient2 is the chrome client. The back key is consumed and closing goes through
 * CloseAdTask on the UI thread. access$700 builds an explicit intent for a store app's product
 * view, and showMessage shows a ToastMessage from any thread.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class AdServerInterstitial extends Activity
{
    WebView webView;
    ViewGroup container;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new InterstitialHandler(this));
        webView.setWebChromeClient(new SilentChromeClient2(this));
        container.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(container);
        webView.loadUrl(getString(R.string.ad_interstitial_url));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Returning true consumes the back key, so the default finish does not happen and
            // CloseAdTask does the closing instead.
            access$200(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    final void showMessage(String s)
    {
        // runOnUiThread runs the task at once when called on the UI thread and posts it otherwise.
        runOnUiThread(new ToastMessage(this, s));
    }

    // the T-store product page, or null when the T-store app is not installed
    static Intent access$700(AdServerInterstitial adserverinterstitial, Context context, String productId)
    {
        // getLaunchIntentForPackage returns null when the package is not installed, so the extras
        // are only added when it exists.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.skt.skaf.A000Z00040");
        if (intent != null)
        {
            intent.addFlags(0x20000000);
            intent.setClassName("com.skt.skaf.A000Z00040", "com.skt.skaf.A000Z00040.A000Z00040");
            intent.setAction("COLLAB_ACTION");
            // The URI is sent as bytes in the platform default charset; for example, productId
            // "123" gives "PRODUCT_VIEW/123/0".
            intent.putExtra("com.skt.skaf.COL.URI", ("PRODUCT_VIEW/" + productId + "/0").getBytes());
            intent.putExtra("com.skt.skaf.COL.REQUESTER", "A000Z00040");
        }
        return intent;
    }

    static void access$200(AdServerInterstitial adserverinterstitial)
    {
        adserverinterstitial.runOnUiThread(new CloseAdTask(adserverinterstitial));
    }
}
