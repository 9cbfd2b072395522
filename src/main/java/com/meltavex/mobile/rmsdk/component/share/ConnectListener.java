/*
 * Session listener for the share activity: a login reloads the friends, and a logout clears the
 * friend list by setting it to null.
 */
package com.meltavex.mobile.rmsdk.component.share;

import com.meltavex.mobile.rmsdk.core.SessionListener;

final class ConnectListener implements SessionListener {
	final ShareActivity activity;

	ConnectListener(ShareActivity shareActivity) {
		this.activity = shareActivity;
	}

	@Override
	public final void onLogin() {
		activity.loadFriends();
	}

	@Override
	public final void onLogout() {
		activity.friends = null;
	}
}
