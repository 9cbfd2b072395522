/*
 * Clickable mention span in the @ edit box: a click removes its friend from the box and reports it
 * through onFriendSelected, just as deleting the mention in AtTextWatcher does.
 */
package com.meltavex.mobile.rmsdk.component.share.views;

import android.text.style.ClickableSpan;
import android.view.View;

final class FriendSpan extends ClickableSpan {
	final AtEditBox box;
	final Friend friend;

	FriendSpan(final AtEditBox atBox, final Friend item) {
		box = atBox;
		friend = item;
	}

	@Override
	public final void onClick(View widget) {
		box.removeFriend(friend);
		if (box.listener != null) {
			box.listener.onFriendSelected(friend);
		}
	}

}
