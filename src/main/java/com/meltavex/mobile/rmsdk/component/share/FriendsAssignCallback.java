/*
 * Stores a fetched friend array on ShareActivity; fillData and loadFriends start a fetch only
 * while that field is null.
 */
package com.meltavex.mobile.rmsdk.component.share;

import com.meltavex.mobile.rmsdk.component.share.views.Friend;

final class FriendsAssignCallback implements FriendsCallback {

	final ShareActivity activity;

	FriendsAssignCallback(ShareActivity shareActivity) {
		this.activity = shareActivity;
	}

	@Override
	public final void onFriendsLoaded(Friend[] friends) {
		activity.friends = friends;
	}
}
