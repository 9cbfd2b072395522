/*
 * UI-thread step posted by FreeCashWaiter. It checks the server's freeCashAvailable flag again and
 * shows a matching short toast. It also makes the free-cash button VISIBLE when cash is available
 * and GONE when it is not.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.widget.Toast;

final class FreeCashToast
    implements Runnable
{

    final FreeCashWaiter waiter;

    FreeCashToast(FreeCashWaiter freecashwaiter)
    {
        waiter = freecashwaiter;
    }

    public final void run()
    {
        if (waiter.activity.server.freeCashAvailable)
        {
            Toast.makeText(waiter.activity, "Free cash available.", 0).show();
            waiter.button.setVisibility(0);
            return;
        } else
        {
            Toast.makeText(waiter.activity, "No free cash available.", 0).show();
            waiter.button.setVisibility(8);
            return;
        }
    }
}
