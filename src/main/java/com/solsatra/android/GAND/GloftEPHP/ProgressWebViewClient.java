/*
 * Web view client for WebBrowser. It shows one non-cancelable spinner dialog while a page loads
 * and removes it when the page finishes or fails. Navigation stays in the view, except that links
 * starting with "market" are also passed to the browser's openExternalUrl.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class ProgressWebViewClient extends WebViewClient
{

    final WebBrowser browser;
    public ProgressDialog progressDialog;

    public ProgressWebViewClient(WebBrowser webbrowser)
    {
        browser = webbrowser;
        progressDialog = null;
    }

    /**
     * Sets the field to null even when dismiss throws, so the next page start creates a fresh
     * dialog.
     */
    private void dismissProgressDialog()
    {
        try
        {
            if (progressDialog != null)
            {
                progressDialog.dismiss();
            }
        }
        catch (Exception exception) { }
        progressDialog = null;
    }

    public final void onPageFinished(WebView webview, String s)
    {
        dismissProgressDialog();
    }

    public final void onPageStarted(WebView webview, String s, Bitmap bitmap)
    {
        // Redirects and nested loads that start while the dialog exists reuse it instead of
        // stacking a second one.
        if (progressDialog == null)
        {
            progressDialog = new ProgressDialog(browser);
            progressDialog.setProgressStyle(0);
            // The localized message comes from the browser's language table, with this client
            // passed as a format argument.
            progressDialog.setMessage(browser.getString(WebBrowser.languageIds[WebBrowser.language], this));
            progressDialog.setCancelable(false);
            try
            {
                // A failed show, for example after the window is gone, is ignored and leaves the
                // dialog field set.
                progressDialog.show();
                return;
            }
            catch (Exception exception)
            {
                return;
            }
        } else
        {
            return;
        }
    }

    public final void onReceivedError(WebView webview, int i, String s, String s1)
    {
        dismissProgressDialog();
    }

    public final boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        if (s.startsWith("market"))
        {
            browser.openExternalUrl(s);
            // Returning false lets the web view also load this URL itself.
            return false;
        } else
        {
            webview.loadUrl(s);
            return true;
        }
    }
}
