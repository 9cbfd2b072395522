/*
 * On each click, starts a new thread running ConfirmActionTask, which keeps the purchase dispatch
 * off the UI thread.
 */
package com.solsatra.android.GAND.GloftEPHP.iab;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener
{
	final GLOFTHelper helper;
	
	ConfirmClickListener(GLOFTHelper helper)
	{
		this.helper = helper;
	}
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        new Thread(new ConfirmActionTask(this)).start();
    }
}
