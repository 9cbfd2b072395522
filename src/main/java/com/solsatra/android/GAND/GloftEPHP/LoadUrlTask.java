/*
 * Runnable that loads the given URL into the server's ad web view. AdLoadTask posts it to that
 * view.
 */
package com.solsatra.android.GAND.GloftEPHP;

final class LoadUrlTask
    implements Runnable
{

    final AdLoadTask loadTask;
    final String url;

    LoadUrlTask(AdLoadTask adloadtask, String s)
    {
        loadTask = adloadtask;
        url = s;
    }

    public final void run()
    {
        loadTask.server.webView.loadUrl(url);
    }
}
