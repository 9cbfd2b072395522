/*
 * Represents one entry of a friend list. The marked constructor builds it from JSON, and the
 * public getters read it back, which is how GetFriendsResponse.toString prints each element.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonKey;

public final class FriendUser {

	private int userId;
	private String userName;
	private String headUrl;
	/**
	 * isOnline keeps the raw int from is_online, while OnlineFriend takes the same key as a
	 * boolean.
	 */
	private int isOnline;
	private String network;
	private String group;
	/**
	 * The constructor never sets status, so it stays 0 and getStatus returns 0.
	 */
	private int status;
	private String gender;

	// All parsed values are taken over as given.
	@JsonConstructor
	public FriendUser(@JsonKey(value = "user_id") int userId, @JsonKey(value = "user_name") String userName, @JsonKey(value = "head_url") String headUrl, @JsonKey(value = "is_online") int isOnline, @JsonKey(value = "network") String network,
			@JsonKey(value = "group") String group, @JsonKey(value = "gender") String gender) {
		this.userId = userId;
		this.userName = userName;
		this.headUrl = headUrl;
		this.isOnline = isOnline;
		this.network = network;
		this.group = group;
		this.gender = gender;
	}

	private int getStatus() {
		return status;
	}

	public final int getUserId() {
		return userId;
	}

	public final String getUserName() {
		return userName;
	}

	public final String getHeadUrl() {
		return headUrl;
	}

	public final int getIsOnline() {
		return isOnline;
	}

	public final String getNetwork() {
		return network;
	}

	public final String getGroup() {
		return group;
	}

	public final String getGender() {
		return gender;
	}

}
