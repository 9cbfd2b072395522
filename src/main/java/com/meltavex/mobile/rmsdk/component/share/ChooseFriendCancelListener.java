/*
 * Cancel button handler for the friend picker: finishes ChooseFriendActivity and hands no
 * at-string back to the share screen.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.view.View;

final class ChooseFriendCancelListener implements View.OnClickListener {

	final ChooseFriendActivity activity;

	ChooseFriendCancelListener(ChooseFriendActivity chooseFriendActivity) {
		this.activity = chooseFriendActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
