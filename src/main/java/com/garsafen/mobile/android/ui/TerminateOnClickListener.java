/*
 * Ends the transaction when the error dialog's button is clicked, by posting ANIM_FINISH with
 * TRANSACTION_TERMINATION to the owning message handler.
 */
package com.garsafen.mobile.android.ui;

import android.content.DialogInterface;

/**
 * Used to terminate a payment on a button click.
 */
final class TerminateOnClickListener implements DialogInterface.OnClickListener
{
	private PanelMessageHandler owner;

	TerminateOnClickListener(PanelMessageHandler owner)
	{
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		// Posting through the handler lets ANIM_FINISH drop queued messages and destroy the web
		// view before finish is called.
		owner.obtainMessage(PanelMessageHandler.ANIM_FINISH, TerminationCondition.TRANSACTION_TERMINATION).sendToTarget();
	}
}
