/*
 * Watches the comment box and, after each edit, shows the activity's count of @-mentions in its
 * count view; the other two callbacks do nothing.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.text.Editable;
import android.text.TextWatcher;

final class CommentWatcher implements TextWatcher {
	final ShareActivity activity;

	CommentWatcher(ShareActivity shareActivity) {
		this.activity = shareActivity;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		activity.countView.setText(String.valueOf(activity.countAtMentions()));
	}
}
