/*
 * Done button handler for the friend picker. It builds the mention text from the current selection
 * and returns it as the atString extra with RESULT_OK, then finishes;
 * ShareActivity.onActivityResult appends that text to the comment.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class ChooseFriendDoneListener implements View.OnClickListener {

	final ChooseFriendActivity activity;

	ChooseFriendDoneListener(ChooseFriendActivity chooseFriendActivity) {
		this.activity = chooseFriendActivity;
	}

	@Override
	public final void onClick(View v) {
		String atString = activity.selection.buildAtText();
		Intent intent = new Intent();
		intent.putExtra("atString", atString);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
