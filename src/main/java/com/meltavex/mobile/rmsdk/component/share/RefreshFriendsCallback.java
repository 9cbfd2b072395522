/*
 * Result of a picker refresh: stops the loading indicator, then replaces and refreshes the friend
 * list. It reaches the activity through the FriendRefreshListener that started the fetch.
 */
package com.meltavex.mobile.rmsdk.component.share;

import com.meltavex.mobile.rmsdk.component.share.views.Friend;

final class RefreshFriendsCallback implements FriendsCallback {

	final FriendRefreshListener refresher;

	RefreshFriendsCallback(FriendRefreshListener friendRefreshListener) {
		this.refresher = friendRefreshListener;
	}

	@Override
	public final void onFriendsLoaded(Friend[] friends) {
		refresher.activity.loader.finishLoading();
		refresher.activity.friendList.setFriends(friends);
		refresher.activity.friendList.refresh();
	}
}
