/*
 * On each click, starts a new thread running PaymentActionTask, which keeps the purchase calls off
 * the UI thread.
 */
package com.solsatra.android.GAND.GloftEPHP.iab;

import android.content.DialogInterface;

final class PaymentClickListener implements DialogInterface.OnClickListener
{
	final GLOFTHelper helper;
	
	PaymentClickListener(GLOFTHelper helper)
	{
		this.helper = helper;
	}
    public final void onClick(DialogInterface dialog, int i)
    {
        new Thread(new PaymentActionTask(this)).start();
    }
}
