/*
 * Pairs a user id with an online flag, bound to the keys user_id and is_online.
 */
package com.meltavex.mobile.rmsdk.user;

import com.meltavex.mobile.rmsdk.core.json.JsonField;

/**
 * 好友在线状态
 */
public final class FriendStatus {

	@JsonField("user_id")
	private long userId;
	/**
	 * Kept as an int, not a boolean, so toString prints the raw number.
	 */
	@JsonField("is_online")
	private int online;

	private void setUserId(long userId) {
		this.userId = userId;
	}

	private void setOnline(int isOnline) {
		this.online = isOnline;
	}

	private long getUserId() {
		return userId;
	}

	private int getOnline() {
		return online;
	}
	
	@Override
	public final String toString() {
		return "Friend: [userId=" + userId + ", isOnline=" + online + "]";
	}
	
}
