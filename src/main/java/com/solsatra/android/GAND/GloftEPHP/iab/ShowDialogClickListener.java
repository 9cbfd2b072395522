/*
 * On each click, starts a thread whose only job is to post CancelableDialogTask to the game
 * activity's UI thread.
 */
package com.solsatra.android.GAND.GloftEPHP.iab;

import android.content.DialogInterface;

final class ShowDialogClickListener implements DialogInterface.OnClickListener
{
	final GLOFTHelper helper;
	
	ShowDialogClickListener(GLOFTHelper helper)
	{
		this.helper = helper;
	}
    public final void onClick(DialogInterface dialog, int i)
    {
        new Thread(new ShowDialogThread(this)).start();
    }
}
