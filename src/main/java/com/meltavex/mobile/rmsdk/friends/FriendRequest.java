/*
 * Carries one pending friend application, read from JSON through the marked constructor under the
 * keys user_id, user_name, head_url, content and share_count.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonKey;

public final class FriendRequest {

	/**
	 * These fields are package-private, so GetRequestsResponse.toString reads them directly
	 * instead of through the private getters below.
	 */
	int userId;
	String userName;
	String headUrl;
	String content;
	int shareCount;

	@JsonConstructor
	private FriendRequest(@JsonKey(value = "user_id") int userId,
			@JsonKey(value = "user_name") String userName,
			@JsonKey(value = "head_url") String headUrl,
			@JsonKey(value = "content") String content,
			@JsonKey(value = "share_count") int shareCount) {
		this.userId = userId;
		this.userName = userName;
		this.headUrl = headUrl;
		this.content = content;
		this.shareCount = shareCount;
	}

	private int getUserId() {
		return userId;
	}

	private String getUserName() {
		return userName;
	}

	private String getHeadUrl() {
		return headUrl;
	}

	private String getContent() {
		return content;
	}

	private int getShareCount() {
		return shareCount;
	}
}
