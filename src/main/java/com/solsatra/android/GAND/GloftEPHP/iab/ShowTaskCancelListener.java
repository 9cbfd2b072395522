/*
 * Clears GLOFTHelper's shared dialog field when the dialog this listener is attached to is
 * cancelled, so the helper no longer holds it.
 */
package com.solsatra.android.GAND.GloftEPHP.iab;

import android.content.DialogInterface;

final class ShowTaskCancelListener implements DialogInterface.OnCancelListener
{
	final DialogShowTask2 task;

	ShowTaskCancelListener(DialogShowTask2 task)
	{
		this.task = task;
	}

	public final void onCancel(DialogInterface dialog)
	{
		GLOFTHelper.GetInstance().dialog = null;
	}
}
