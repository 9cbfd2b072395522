/*
 * Click handler that asks the share activity to switch accounts, through reloadAccount.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.view.View;

final class SwitchClickListener implements View.OnClickListener {
	final ShareActivity activity;

	SwitchClickListener(ShareActivity shareActivity) {
		this.activity = shareActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.reloadAccount();
	}
}
