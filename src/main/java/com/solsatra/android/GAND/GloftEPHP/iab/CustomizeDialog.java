/*
 * When shown, the dialog registers itself as the helper's current dialog and starts
 * ServerCheckTask on a new thread. It is cancelable and shows one fixed string; billingType is
 * read from the server info when it is built.
 */
package com.solsatra.android.GAND.GloftEPHP.iab;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * The wait dialog (type 1) shown while the server's billing types are checked.
 */
final class CustomizeDialog extends Dialog
{
	String billingType;

	CustomizeDialog(Context context, int type)
	{
		super(context);
		billingType = GLOFTHelper.getServerInfo().getBillingType();
		TextView text = new TextView(context);
		text.setText(2131034346);
		setContentView(text);
		setCancelable(true);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Registered so the helper's dismissDialog can close it later.
		GLOFTHelper.GetInstance().dialog = this;
		new Thread(new ServerCheckTask(this)).start();
	}
}
