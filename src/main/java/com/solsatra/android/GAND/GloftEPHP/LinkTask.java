/*
 * Runnable that resolves a link through SplashScreenActivity.access$400. If that returns null it
 * falls back to the raw URL, strips "link:" and passes the result to the handler's openLink.
 */
package com.solsatra.android.GAND.GloftEPHP;

final class LinkTask implements Runnable
{
    final LinkHandler linkHandler;
    final String url;

    LinkTask(LinkHandler linkhandler, String s)
    {
        linkHandler = linkhandler;
        url = s;
    }

    public final void run()
    {
        String s = SplashScreenActivity.access$400(linkHandler.activity, url);
        if (s == null)
        {
            s = url;
        }
        linkHandler.openLink(s.replace("link:", ""));
    }
}
