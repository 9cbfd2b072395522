/*
 * Background job that polls the server's freeCashAvailable flag without sleeping. It stops when
 * the flag becomes true or after 10000 ms, then posts FreeCashToast to the UI thread.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.widget.Button;

final class FreeCashWaiter
    implements Runnable
{

    final AdServerActivity activity;
    final Button button;

    FreeCashWaiter(AdServerActivity adserveractivity, Button button1)
    {
        activity = adserveractivity;
        button = button1;
    }

    public final void run()
    {
        long l = System.currentTimeMillis();
        // This blocks its thread for up to 10 s, so it must not run on the UI thread.
        while (!activity.server.freeCashAvailable) 
        {
            long l1 = System.currentTimeMillis() - l;
            if (l1 > 10000L)
            {
                break;
            }
        }
        activity.runOnUiThread(new FreeCashToast(this));
    }
}
