/*
 * Click handler for the switch tip, doing the same as the switch button: it calls the share
 * activity's reloadAccount.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.view.View;

final class SwitchTipClickListener implements View.OnClickListener {
	final ShareActivity activity;

	SwitchTipClickListener(ShareActivity shareActivity) {
		this.activity = shareActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.reloadAccount();
	}
}
