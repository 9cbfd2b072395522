/*
 * Callback for the picker's first friend load: hands the loaded array to the activity's friend
 * list, then refreshes that list.
 */
package com.meltavex.mobile.rmsdk.component.share;

import com.meltavex.mobile.rmsdk.component.share.views.Friend;

final class ChooseFriendLoadCallback implements FriendsCallback {

	final ChooseFriendActivity activity;

	ChooseFriendLoadCallback(ChooseFriendActivity chooseFriendActivity) {
		this.activity = chooseFriendActivity;
	}

	@Override
	public final void onFriendsLoaded(Friend[] friends) {
		activity.friendList.setFriends(friends);
		activity.friendList.refresh();
	}
}
