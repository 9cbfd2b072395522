/*
 * Represents one recommended user, built by the marked constructor from the JSON keys user_id,
 * user_name, head_url and gender.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonKey;

public final class RecommendedUser {

	/**
	 * These fields are package-private so that RecommendFriendsResponse.toString can read them
	 * without the private getters.
	 */
	int userId;
	String userName;
	String headUrl;
	String gender;

	@JsonConstructor
	private RecommendedUser(@JsonKey(value = "user_id") int userId,
			@JsonKey(value = "user_name") String userName,
			@JsonKey(value = "head_url") String headUrl, @JsonKey(value = "gender") String gender) {
		this.userId = userId;
		this.userName = userName;
		this.headUrl = headUrl;
		this.gender = gender;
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

	private String getGender() {
		return gender;
	}
}
