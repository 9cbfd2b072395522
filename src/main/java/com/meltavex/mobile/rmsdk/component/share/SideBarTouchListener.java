/*
 * Maps a touch on the index side bar to a letter and scrolls the friend list to it; every touch
 * event is consumed.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.view.MotionEvent;
import android.view.View;

final class SideBarTouchListener implements View.OnTouchListener {

	final ChooseFriendActivity activity;

	SideBarTouchListener(ChooseFriendActivity chooseFriendActivity) {
		this.activity = chooseFriendActivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		int y = (int) event.getY();
		int h = v.getHeight();
		// Touches outside the bar's height are ignored but still consumed. Example with h=280:
		// y=140 gives index 14, and 'A' - 1 + 14 is 'N'.
		if (y >= 0 && y < h) {
			// 将触摸位置映射到 28 个索引字母之一
			activity.friendList
					.scrollToLetter((char) ((int) (y * 28 * 1.0f / h) + 'A' - 1));
		}
		return true;
	}
}
