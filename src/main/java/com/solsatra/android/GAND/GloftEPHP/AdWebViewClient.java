/*
 * WebViewClient for the promotion page hosted by IGPFreemiumActivity. It shows one progress dialog
 * while a page loads and, when loading finishes, pushes three rewards values into the page's
 * JSInterface. Clicked URLs are routed: "play:" launches an installed app by package, "link:" and
 * some schemes open externally, unresolved redirect links go to LinkOpenTask on a new thread, and
 * the signal URL closes the screen. Load errors are handed to ErrorDialogTask on the UI thread. It
 * reads and writes canGoBack and lastRedirectUrl on the activity.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AdWebViewClient extends WebViewClient {
    final IGPFreemiumActivity activity;

    /**
     * Null means no dialog is showing; onPageStarted creates one only when this is null, and
     * onPageFinished clears it.
     */
    ProgressDialog progressDialog = null;

    private AdWebViewClient(IGPFreemiumActivity igpfreemiumactivity) {
        activity = igpfreemiumactivity;
    }

    /**
     * Ignores null or empty strings, and swallows any failure to start the view intent.
     */
    public final void openExternalLink(java.lang.String s) {
        if (s != null && s.length() > 0) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(s));
                activity.startActivity(intent);
            } catch (Exception exception) {
            }
        }
    }

    public final void onPageFinished(WebView webview, String s) {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception exception) {
            }
            // Cleared even if dismiss threw, so the next page start can create a fresh dialog.
            progressDialog = null;
        }

        // The uppercase names go to the page as JavaScript expressions; nothing is substituted
        // here.
        java.lang.String rewardsAvailableJs = "javascript:window.JSInterface.getRewardsAvailable(REWARDS_AVAILABLE)";
        activity.webView.loadUrl(rewardsAvailableJs);
        java.lang.String rewardsUserJs = "javascript:window.JSInterface.getRewardsUser(REWARDS_USER)";
        activity.webView.loadUrl(rewardsUserJs);
        java.lang.String installedGamesJs = "javascript:window.JSInterface.getInstalledGames(REWARDS_GAMES_INSTALLED)";
        activity.webView.loadUrl(installedGamesJs);
    }

    public final void onPageStarted(WebView webview, String s, Bitmap bitmap) {
        // Game-info pages enable back navigation, and other pages on the ad host that are not
        // redirect pages disable it. URLs matching neither case leave canGoBack unchanged.
        if (s.startsWith(activity.gameInfoUrl))
            activity.canGoBack = true;
        else if (!s.startsWith(activity.redirectUrl)
                && s.indexOf("ads.studio.example") != -1)
            activity.canGoBack = false;

        if (progressDialog == null) {
            try {
                progressDialog = new ProgressDialog(activity);
                progressDialog.setProgressStyle(0);
                progressDialog.setMessage(activity.getString(activity.buttonLabelIds[activity.languageIndex], this));
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            } catch (Exception exception) {
            }
        }
    }

    public final void onReceivedError(WebView webview, int i, String s,
            String failingUrl) {
        // Posted to the UI thread because ErrorDialogTask changes view visibility and shows a
        // dialog.
        activity.runOnUiThread(new ErrorDialogTask(this, webview));
    }

    public final void onReceivedSslError(WebView webview,
            SslErrorHandler sslerrorhandler, SslError sslerror) {
        // cancel() stops the page load; the user is not shown any message here.
        sslerrorhandler.cancel();
    }

    public final boolean shouldOverrideUrlLoading(WebView webview,
            String s) {
        // "play:pkg?x=1" yields package "pkg". If no launch intent exists, the null intent throws
        // at addCategory, and the catch opens lastRedirectUrl once, then clears it.
        if (s.startsWith("play:")) {
            try {
                java.lang.String packageName = s.replace(
                        "play:", "").split("[?]")[0];
                Intent intent = activity.getPackageManager()
                        .getLaunchIntentForPackage(packageName);
                intent.addCategory("android.intent.category.LAUNCHER");
                activity.startActivity(intent);
            } catch (Exception exception) {
                if (activity.lastRedirectUrl != null) {
                    openExternalLink(activity.lastRedirectUrl);
                    activity.lastRedirectUrl = null;
                }
            }
        } else {
            if (s.startsWith("link:"))
                openExternalLink(s.replace("link:", ""));
            else if (!s.startsWith("http://ads.studio.example/redir/?from")
                    && !s.startsWith("http://ads.studio.example/redir/index.php?from")
                    || s.indexOf("ctg=PLAY") != -1) {
                // For example "...t=bundle&ctg=PLAY" is stored as
                // "...t=game&ctg=FRINSTALL&old_ctg=PLAY", while the page itself still loads the
                // unchanged URL.
                if ((s.startsWith("http://ads.studio.example/redir/?from")
                        || s.startsWith("http://ads.studio.example/redir/index.php?from"))
                        && s.indexOf("ctg=PLAY") != -1) {
                    // remembered as the install fallback if the "play:" launch fails
                    activity.lastRedirectUrl = s.replace("t=bundle", "t=game").replace("ctg=PLAY", "ctg=FRINSTALL&old_ctg=PLAY");
                    webview.loadUrl(s);
                } else if (s.startsWith(activity.signalUrl))
                    activity.closeIGP();
                else if (s.startsWith("vnd.youtube:"))
                    activity.openLink(s);
                else if (s.startsWith("amzn://"))
                    openExternalLink(s);
                else
                    webview.loadUrl(s);
            } else
                new Thread(new LinkOpenTask(this, s)).start();
        }
        // Always returns true, so the WebView never navigates on its own; every load above is an
        // explicit loadUrl.
        return true;
    }

    /**
     * Package-level constructor that delegates to the private one; the byte argument is ignored.
     */
    AdWebViewClient(IGPFreemiumActivity IGPFreemiumActivity, byte b) {
        this(IGPFreemiumActivity);
    }
}
