/*
 * Runnable that shows the stored message as a short toast, using the interstitial as context.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.widget.Toast;

final class ToastMessage
    implements Runnable
{

    final AdServerInterstitial interstitial;
    final String message;

    ToastMessage(AdServerInterstitial adserverinterstitial, String s)
    {
        interstitial = adserverinterstitial;
        message = s;
    }

    public final void run()
    {
        Toast.makeText(interstitial, message, 0).show();
    }
}
