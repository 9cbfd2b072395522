/*
 * Negative button of ShareActivity's close confirmation: dismisses only the dialog, so the
 * activity and its typed comment stay.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

	final ShareActivity activity;

	DismissDialogListener(ShareActivity shareActivity) {
		this.activity = shareActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
