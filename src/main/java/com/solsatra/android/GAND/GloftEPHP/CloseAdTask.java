/*
 * Runnable that tears down the interstitial's web view and then finishes the activity. Once
 * teardown is attempted, gc and finish run whether or not it succeeded.
 */
package com.solsatra.android.GAND.GloftEPHP;

final class CloseAdTask
    implements Runnable
{

    final AdServerInterstitial interstitial;

    CloseAdTask(AdServerInterstitial adserverinterstitial)
    {
        interstitial = adserverinterstitial;
    }

    public final void run()
    {
        // If any step throws, such as when webView is already null, the steps after it are
        // skipped.
        try
        {
            interstitial.webView.destroy();
            interstitial.webView = null;
            interstitial.container.removeAllViews();
        }
        catch (Exception exception) { }
        System.gc();
        interstitial.finish();
    }
}
