/*
 * Represents one online-friend entry built from JSON by the marked constructor. is_online and
 * is_contact arrive as booleans, and the other values as an int or strings.
 * GetOnlineFriendsResponse.toString reads each entry through the public getters.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonKey;

public final class OnlineFriend {

	private int userId;
	private String userName;
	private String headUrl;
	private boolean isOnline;
	private String network;
	private String status;
	private String group;
	private boolean isContact;
	private String gender;

	/**
	 * The parameter order differs from the field order: gender comes before is_contact here, and
	 * the body assigns them in that same order.
	 */
	@JsonConstructor
	private OnlineFriend(@JsonKey(value = "user_id") int userId, @JsonKey(value = "user_name") String userName, @JsonKey(value = "head_url") String headUrl, @JsonKey(value = "is_online") boolean isOnline,
			@JsonKey(value = "network") String network, @JsonKey(value = "status") String status, @JsonKey(value = "group") String group, @JsonKey(value = "gender") String gender,
			@JsonKey(value = "is_contact") boolean isContact) {
		this.userId = userId;
		this.userName = userName;
		this.headUrl = headUrl;
		this.isOnline = isOnline;
		this.network = network;
		this.status = status;
		this.group = group;
		this.gender = gender;
		this.isContact = isContact;
	}

	/**
	 * getGender is private, so the toString in GetOnlineFriendsResponse prints no gender for these
	 * entries.
	 */
	private String getGender() {
		return gender;
	}

	public final int getUserId() {
		return this.userId;
	}

	public final String getUserName() {
		return this.userName;
	}

	public final String getHeadUrl() {
		return this.headUrl;
	}

	public final boolean getIsOnline() {
		return this.isOnline;
	}

	public final String getNetwork() {
		return this.network;
	}

	public final String getStatus() {
		return this.status;
	}

	public final String getGroup() {
		return this.group;
	}

	public final boolean getIsContact() {
		return this.isContact;
	}

}
