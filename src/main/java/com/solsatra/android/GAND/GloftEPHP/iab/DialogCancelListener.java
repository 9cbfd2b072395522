/*
 * On cancel, clears GLOFTHelper's current-dialog slot, so a later dismissDialog finds nothing to
 * close.
 */
package com.solsatra.android.GAND.GloftEPHP.iab;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener
{
	final CancelableDialogTask task;

	DialogCancelListener(CancelableDialogTask task)
	{
		this.task = task;
	}

	public final void onCancel(DialogInterface dialog)
	{
		GLOFTHelper.GetInstance().dialog = null;
	}
}
