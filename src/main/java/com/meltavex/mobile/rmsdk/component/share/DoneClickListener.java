/*
 * Click handler that submits the share through the share activity's submitShare.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.view.View;

final class DoneClickListener implements View.OnClickListener {
	final ShareActivity activity;

	DoneClickListener(ShareActivity shareActivity) {
		this.activity = shareActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.submitShare();
	}
}
