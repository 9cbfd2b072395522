/*
 * Resolves a redirect URL through GetRedirectUrl, keeping the original URL when the result is
 * null. It then opens the result externally with every "link:" occurrence removed.
 */
package com.solsatra.android.GAND.GloftEPHP;

final class LinkOpenTask implements Runnable {
    final AdWebViewClient client;
    final String url;

    LinkOpenTask(AdWebViewClient adwebviewclient, String s) {
        client = adwebviewclient;
        url = s;
    }

    public final void run() {
        java.lang.String s = IGPFreemiumActivity.GetRedirectUrl(url);
        if (s != null) {
            ;
        } else {
            s = url;
        }
        client.openExternalLink(s.replace("link:", ""));
    }
}
