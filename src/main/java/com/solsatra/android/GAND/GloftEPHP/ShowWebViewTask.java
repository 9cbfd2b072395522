/*
 * Runnable that makes the server's ad web view VISIBLE. AdLoadTask posts it once the ad page has
 * loaded.
 */
package com.solsatra.android.GAND.GloftEPHP;

final class ShowWebViewTask
    implements Runnable
{

    final AdLoadTask loadTask;

    ShowWebViewTask(AdLoadTask adloadtask)
    {
        loadTask = adloadtask;
    }

    public final void run()
    {
        loadTask.server.webView.setVisibility(0);
    }
}
