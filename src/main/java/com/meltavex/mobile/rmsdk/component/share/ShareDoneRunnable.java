/*
 * Runnable that ends a successful share: it dismisses the progress dialog, sets RESULT_OK and
 * finishes the activity.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.app.Activity;

final class ShareDoneRunnable implements Runnable {
	final ShareActivity activity;

	ShareDoneRunnable(ShareActivity shareActivity) {
		this.activity = shareActivity;
	}

	@Override
	public final void run() {
		activity.progressDialog.dismiss();
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
