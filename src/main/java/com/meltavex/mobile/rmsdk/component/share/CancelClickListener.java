/*
 * Click handler that asks the share activity it holds to confirm closing, through confirmClose.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final ShareActivity activity;

	CancelClickListener(ShareActivity shareActivity) {
		this.activity = shareActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.confirmClose();
	}
}
