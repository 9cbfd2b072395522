/*
 * Click handler that opens the friend picker on the share activity it was created with.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.view.View;

final class AtButtonClickListener implements View.OnClickListener {
	final ShareActivity activity;

	AtButtonClickListener(ShareActivity shareActivity) {
		this.activity = shareActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.openFriendPicker();
	}
}
