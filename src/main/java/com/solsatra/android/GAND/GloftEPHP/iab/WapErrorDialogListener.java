/*
 * Closes the billing activity held by the given BillingWebViewClient when any button of the dialog
 * this listener is attached to is clicked.
 */
package com.solsatra.android.GAND.GloftEPHP.iab;

import android.content.DialogInterface;

final class WapErrorDialogListener implements DialogInterface.OnClickListener
{
	final BillingWebViewClient client;

	WapErrorDialogListener(BillingWebViewClient client)
	{
		this.client = client;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		client.activity.finish();
	}
}
