/*
 * Runnable that closes the activity's progress dialog and shows the given error text as a short
 * toast, keeping that toast in the activity's field.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.widget.Toast;

final class ErrorRunnable implements Runnable {
	final ShareActivity activity;

	final String error;

	ErrorRunnable(ShareActivity shareActivity, String error) {
		this.activity = shareActivity;
		this.error = error;
	}

	@Override
	public final void run() {
		activity.progressDialog.dismiss();
		activity.toast = Toast.makeText(activity, error, Toast.LENGTH_SHORT);
		activity.toast.show();
	}
}
