/*
 * Positive button of ShareActivity's close confirmation: finishes the share activity and so
 * discards whatever comment was typed.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.content.DialogInterface;

final class FinishDialogListener implements DialogInterface.OnClickListener {

	final ShareActivity activity;

	FinishDialogListener(ShareActivity shareActivity) {
		this.activity = shareActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
