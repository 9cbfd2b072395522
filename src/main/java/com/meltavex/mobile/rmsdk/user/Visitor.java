/*
 * Models one visitor record, built through the @JsonConstructor constructor from eight JSON keys.
 * The record covers who viewed the profile and when, plus the visitor's online, gender, friend and
 * shared-friend values. Its setters and getters are all private, and toString renders every field
 * on one bracketed line.
 */
package com.meltavex.mobile.rmsdk.user;

import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonKey;

/**
 * 访问者
 */
public final class Visitor {

	/**
	 * The head URL comes from the JSON key user_head, not head_url as in the message classes, and
	 * userId is a long here while the message items use int.
	 */
	@JsonConstructor
	private Visitor(@JsonKey(value = "user_id")
					long userId,
					@JsonKey(value = "user_name")
					String userName,
					@JsonKey(value = "user_head")
					String headUrl, 
					@JsonKey(value = "time")
					long time,
					@JsonKey(value = "is_online")
					int isOnline,
					@JsonKey(value = "gender")
					int gender,
					@JsonKey(value = "is_friend")
					int isFriend, 
					@JsonKey(value = "share_friends_count")
					int shareFriendsCount
					) {
		super();
		this.userId = userId;
		this.userName = userName;
		this.headUrl = headUrl;
		this.time = time;
		this.isOnline = isOnline;
		this.gender = gender;
		this.isFriend = isFriend;
		this.shareFriendsCount = shareFriendsCount;
	}

	// 访客头像地址
	private String headUrl;

	// 访客id
	private long userId;

	// 访客名字
	private String userName;

	// 查看个人信息的时间
	private long time;

	// 是否在线
	private int isOnline;

	// 性别
	private int gender;

	// 是否是好友
	private int isFriend;

	// 两个人的共同好友数量
	private int shareFriendsCount;

	/**
	 * isOnline, gender and isFriend are plain ints that go through no range check and are stored
	 * as given.
	 */
	private void setIsOnline(int isOnline) {
		this.isOnline = isOnline;
	}

	private void setUserId(long userId) {
		this.userId = userId;
	}

	private void setUserName(String userName) {
		this.userName = userName;
	}

	private String getUserName() {
		return userName;
	}

	private void setGender(int gender) {
		this.gender = gender;
	}

	private void setTime(long time) {
		this.time = time;
	}

	private String getHeadUrl() {
		return headUrl;
	}

	private void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	private long getUserId() {
		return userId;
	}

	private long getTime() {
		return time;
	}

	private void setIsFriend(int isFriend) {
		this.isFriend = isFriend;
	}

	private int getIsOnline() {
		return isOnline;
	}

	private int getGender() {
		return gender;
	}

	private int getIsFriend() {
		return isFriend;
	}

	private void setShareFriendsCount(int shareFriendsCount) {
		this.shareFriendsCount = shareFriendsCount;
	}

	private int getShareFriendsCount() {
		return shareFriendsCount;
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		// Example output: "Visitor: [userId=7, userName=x, headUrl=..., time=..., isOnline=1,
		// gender=0, isFriend=1, shareFriendsCount=2]"; fields print in constructor order, and null
		// strings show as null.
		sb.append("Visitor: [");
		sb.append("userId=").append(this.userId).append(", ");
		sb.append("userName=").append(this.userName).append(", ");
		sb.append("headUrl=").append(this.headUrl).append(", ");
		sb.append("time=").append(this.time).append(", ");
		sb.append("isOnline=").append(this.isOnline).append(", ");
		sb.append("gender=").append(this.gender).append(", ");
		sb.append("isFriend=").append(this.isFriend).append(", ");
		// The last field closes with "]" instead of a comma, so the string has no trailing
		// separator.
		sb.append("shareFriendsCount=").append(this.shareFriendsCount).append("]");
		return sb.toString();
	}
	
	

}
