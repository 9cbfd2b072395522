/*
 * Holds a profile reply as flat scalar fields plus two nested objects: a Birthday under birth and
 * a ProfileStatus under status. Each field is bound to a snake_case JSON key through @JsonField.
 * Numeric fields start at 0 and reference fields start at null until a value is assigned.
 */
package com.meltavex.mobile.rmsdk.profile;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonField;

public final class UserProfile extends ResponseBase {

	/**
	 * A long, unlike the int counters below. It starts at 0 until set.
	 */
	@JsonField(value = "user_id")
	private long userId = 0;

	/**
	 * A numeric flag held as an int. Compare isStar, which is kept as a String.
	 */
	@JsonField(value = "is_friend")
	private int isFriend = 0;

	@JsonField(value = "visitor_count")
	private int visitorCount = 0;

	@JsonField(value = "user_name")
	private String userName;

	@JsonField(value = "head_url")
	private String headUrl;

	@JsonField(value = "tiny_url")
	private String tinyUrl;

	/**
	 * Unlike isFriend, this flag is typed String, so its value is kept as text and not converted
	 * to a number.
	 */
	@JsonField(value = "is_star")
	private String isStar;

	/**
	 * The counters here (blog, album, friend, gossip, share_friends) are all explicitly set to 0,
	 * which is also the Java default for int.
	 */
	@JsonField(value = "blog_count")
	private int blogCount = 0;

	@JsonField(value = "network")
	private String network;

	@JsonField(value = "album_count")
	private int albumCount = 0;

	/**
	 * Kept as a raw int code. The shown code does not define what each value means.
	 */
	@JsonField(value = "gender")
	private int gender = 0;

	@JsonField(value = "hometown_province")
	private String hometownProvince;

	@JsonField(value = "friend_count")
	private int friendCount = 0;

	@JsonField(value = "hometown_city")
	private String hometownCity;

	@JsonField(value = "gossip_count")
	private int gossipCount = 0;

	/**
	 * A nested object bound to the birth key. It is null until a value is assigned, so callers
	 * must check for null before reading its parts.
	 */
	@JsonField(value = "birth")
	private Birthday birth;

	@JsonField(value = "share_friends_count")
	private int shareFriendsCount = 0;

	/**
	 * A nested ProfileStatus bound to the status key. It is null until assigned, in the same way
	 * as birth.
	 */
	@JsonField(value = "status")
	private ProfileStatus status;

	/**
	 * hasRight, vipLevel and vipStat are raw int codes that default to 0.
	 */
	@JsonField(value = "has_right")
	private int hasRight = 0;

	@JsonField(value = "vip_level")
	private int vipLevel = 0;

	@JsonField(value = "vip_stat")
	private int vipStat = 0;

	private long getUserId() {
		return userId;
	}

	private void setGender(int gender) {
		this.gender = gender;
	}

	private void setUserId(long userId) {
		this.userId = userId;
	}

	/**
	 * Stores the given reference itself, not a copy. A later change to that Birthday object
	 * therefore also shows through this profile.
	 */
	private void setBirth(Birthday birth) {
		this.birth = birth;
	}

	private void setStatus(ProfileStatus status) {
		this.status = status;
	}

	private void setUserName(String userName) {
		this.userName = userName;
	}

	private String getUserName() {
		return userName;
	}

	private void setIsFriend(int isFriend) {
		this.isFriend = isFriend;
	}

	private void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	private String getHeadUrl() {
		return headUrl;
	}

	private void setTinyUrl(String tinyUrl) {
		this.tinyUrl = tinyUrl;
	}

	private void setVisitorCount(int visitorCount) {
		this.visitorCount = visitorCount;
	}

	private String getTinyUrl() {
		return tinyUrl;
	}

	private void setIsStar(String isStar) {
		this.isStar = isStar;
	}

	private void setBlogCount(int blogCount) {
		this.blogCount = blogCount;
	}

	private String getIsStar() {
		return isStar;
	}

	private void setNetwork(String network) {
		this.network = network;
	}

	private void setAlbumCount(int albumCount) {
		this.albumCount = albumCount;
	}

	private String getNetwork() {
		return network;
	}

	private void setHometownProvince(String hometownProvince) {
		this.hometownProvince = hometownProvince;
	}

	private void setFriendCount(int friendCount) {
		this.friendCount = friendCount;
	}

	private int getGender() {
		return gender;
	}

	private void setHometownCity(String hometownCity) {
		this.hometownCity = hometownCity;
	}

	private void setGossipCount(int gossipCount) {
		this.gossipCount = gossipCount;
	}

	/**
	 * Returns the held object directly, so changes made through the result alter this profile.
	 */
	private Birthday getBirth() {
		return birth;
	}

	private void setShareFriendsCount(int shareFriendsCount) {
		this.shareFriendsCount = shareFriendsCount;
	}

	private String getHometownProvince() {
		return hometownProvince;
	}

	private void setHasRight(int hasRight) {
		this.hasRight = hasRight;
	}

	private String getHometownCity() {
		return hometownCity;
	}

	private void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}

	/**
	 * Returns the nested object itself, so it may be null, and changes made to it reach this
	 * profile.
	 */
	private ProfileStatus getStatus() {
		return status;
	}

	private void setVipStat(int vipStat) {
		this.vipStat = vipStat;
	}

	private int getIsFriend() {
		return isFriend;
	}

	private int getVisitorCount() {
		return visitorCount;
	}

	private int getBlogCount() {
		return blogCount;
	}

	private int getAlbumCount() {
		return albumCount;
	}

	private int getFriendCount() {
		return friendCount;
	}

	private int getGossipCount() {
		return gossipCount;
	}

	private int getShareFriendsCount() {
		return shareFriendsCount;
	}

	private int getHasRight() {
		return hasRight;
	}

	private int getVipLevel() {
		return vipLevel;
	}

	private int getVipStat() {
		return vipStat;
	}
}
