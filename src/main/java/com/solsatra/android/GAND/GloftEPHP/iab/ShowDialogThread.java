/*
 * Runs on the thread ShowDialogClickListener starts and hands dialog creation to the game
 * activity's UI thread through runOnUiThread.
 */
package com.solsatra.android.GAND.GloftEPHP.iab;

import com.solsatra.android.GAND.GloftEPHP.Game;

final class ShowDialogThread implements Runnable
{
	final ShowDialogClickListener listener;
	
	ShowDialogThread(ShowDialogClickListener listener)
	{
		this.listener = listener;
	}
    public final void run()
    {
        Game.getActivityContext().runOnUiThread(new CancelableDialogTask(this));
    }
}
