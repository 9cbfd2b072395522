/*
 * Holds the state of one banner ad slot. That state is a hidden JavaScript WebView, request and
 * banner URL templates read from string resources, the game code, version and language, and flags
 * that the worker runnables read and write. loadAd() runs AdFetchTask on a new thread. showAd()
 * attaches the WebView to a container, installs its client and starts AdLoadTask on another
 * thread. closeAd() sets cancelled and posts ClearAdRunnable to the main looper, and retryAd()
 * repeats showAd on the last container.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

final class AdServer
{
    final Context context;
    final String gameCode;
    final String gameVersion;
    final int languageIndex;
    /**
     * The same array object as IGPFreemiumActivity.languageCodes, not a copy.
     */
    final String[] languages = IGPFreemiumActivity.languageCodes;
    final String requestTemplate;
    final String urlTemplate;
    final WebView webView;

    String requestUrl;
    String adUrl;
    String adState = "none";
    Thread loadThread;
    boolean adsAvailable;
    boolean pageLoaded;
    boolean cancelled;
    boolean loading;
    boolean freeCashAvailable;
    private ViewGroup container;

    AdServer(Context context1, String gameCode1, String gameVersion1, int languageIndex1)
    {
        context = context1;
        gameCode = gameCode1;
        gameVersion = gameVersion1;
        languageIndex = languageIndex1;
        requestTemplate = context1.getString(R.string.ad_request_url);
        urlTemplate = context1.getString(R.string.ad_banner_url);
        webView = new WebView(context1);
        webView.getSettings().setJavaScriptEnabled(true);
        // The WebView stays hidden until other code makes it visible.
        webView.setVisibility(View.GONE);
    }

    static String getHttpResponse(String url)
    {
        return IGPFreemiumActivity.getHttpResponse(url);
    }

    final void loadAd()
    {
        new Thread(new AdFetchTask(this)).start();
    }

    final void showAd(ViewGroup viewgroup)
    {
        container = viewgroup;
        // Adding only when it is not already a child of this container lets showAd run again, as
        // retryAd does, without a second add.
        if (webView.getParent() != viewgroup)
            viewgroup.addView(webView);
        webView.setWebViewClient(new AdWebViewClient2(this, (byte) 0));
        // Set before the load thread starts, so the thread and any reader see it as true from the
        // start.
        loading = true;
        loadThread = new Thread(new AdLoadTask(this, viewgroup));
        loadThread.start();
    }

    final void closeAd()
    {
        cancelled = true;
        new Handler(Looper.getMainLooper()).post(new ClearAdRunnable(this));
    }

    final void retryAd()
    {
        // Before any showAd call, container is null. In that case the parent check sees null equal
        // to null, nothing is added, and AdLoadTask receives null.
        showAd(container);
    }

    static boolean access$800(AdServer adserver, String provider)
    {
        // Builds a task with no container only to call its method on the given provider string.
        return new AdLoadTask(adserver, null).loadIfSolsatra(provider);
    }
}
