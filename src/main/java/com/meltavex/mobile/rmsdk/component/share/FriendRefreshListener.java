/*
 * Completion callback for a friend-list refresh in the picker. It removes the cached entry stored
 * under ShareActivity's friend-list key, then starts GetFriendListTask, whose result
 * RefreshFriendsCallback feeds back into the list.
 */
package com.meltavex.mobile.rmsdk.component.share;

import com.meltavex.mobile.rmsdk.component.share.views.SimpleCallback;

final class FriendRefreshListener implements SimpleCallback {

	final ChooseFriendActivity activity;

	FriendRefreshListener(ChooseFriendActivity chooseFriendActivity) {
		this.activity = chooseFriendActivity;
	}

	@Override
	public final void onDone() {
		activity.cache.remove(ShareActivity.FRIEND_LIST_CACHE_KEY);
		new GetFriendListTask(activity, new RefreshFriendsCallback(this))
				.execute();
	}
}
