/*
 * Immutable friend record built by the JSON layer: the JsonKey names on the constructor map
 * user_id, user_name and head_url of a response object to the id, name and head image URL.
 */
package com.meltavex.mobile.rmsdk.app;

import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonKey;

/**
 * 使用了应用的好友
 */
public final class AppFriend {

	private long userId;

	private String userName;

	private String headUrl;

	@JsonConstructor
	public AppFriend(@JsonKey(value = "user_id") long userId, @JsonKey(value = "user_name") String userName,
			@JsonKey(value = "head_url") String headUrl) {
		this.userId = userId;
		this.userName = userName;
		this.headUrl = headUrl;
	}

	public final long getUserId() {
		return userId;
	}

	public final String getUserName() {
		return userName;
	}

	public final String getHeadUrl() {
		return headUrl;
	}
}
