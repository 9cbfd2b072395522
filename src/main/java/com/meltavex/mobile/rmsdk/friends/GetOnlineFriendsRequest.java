/*
 * Builds a friends.getOnlineFriends call typed to GetOnlineFriendsResponse. Every parameter is a
 * boxed Integer, so any field can hold null. isOnline is tagged required and starts at 1,
 * hasUserName and hasHeadUrl also start at 1, and the other flags start at 0. All setters and
 * getters are private, so a new instance carries exactly these defaults.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotation.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName(value = "friends.getOnlineFriends")
public final class GetOnlineFriendsRequest extends RequestBase<GetOnlineFriendsResponse> {

	/**
	 * userId has no initializer, which makes it the only field that is null at construction.
	 */
	@OptionalParam(value = "userId")
	private Integer userId;

	/**
	 * isOnline is the only field here tagged required, and its default of 1 means it holds a value
	 * even when nothing else is set.
	 */
	@RequiredParam(value = "isOnline")
	private Integer isOnline = 1;
	
	@OptionalParam(value = "hasGroup")
	private Integer hasGroup = 0;
	
	@OptionalParam(value = "hasGender")
	private Integer hasGender = 0;
	
	@OptionalParam(value = "hasNetwork")
	private Integer hasNetwork = 0;
	
	@OptionalParam(value = "hasIsFriend")
	private Integer hasIsFriend = 0;
	
	@OptionalParam(value = "hasStatus")
	private Integer hasStatus = 0;
	
	@OptionalParam(value = "hasContact")
	private Integer hasContact = 0;
	
	@OptionalParam(value = "hasUserName")
	private Integer hasUserName = 1;
	
	@OptionalParam(value = "hasHeadUrl")
	private Integer hasHeadUrl = 1;
	
	@OptionalParam(value = "useShortUrl")
	private Integer useShortUrl = 0;
	
	@OptionalParam(value = "hasBirthday")
	private Integer hasBirthday = 0;
	
	@OptionalParam(value = "hasLargeHeadUrl")
	private Integer hasLargeHeadUrl = 0;

	/**
	 * Takes a primitive int and boxes it into the Integer field.
	 */
	private void setUserId(int userId) {
		this.userId = userId;
	}

	/**
	 * Unlike setUserId, this takes an Integer, so null can be stored in the required field.
	 */
	private void setIsOnline(Integer isOnline) {
		this.isOnline = isOnline;
	}

	/**
	 * Unboxes userId, so while it is still null this throws NullPointerException.
	 */
	private int getUserId() {
		return userId;
	}

	private void setHasIsFriend(Integer hasIsFriend) {
		this.hasIsFriend = hasIsFriend;
	}
	
	private void setHasGroup(Integer hasGroup) {
		this.hasGroup = hasGroup;
	}
	
	private void setHasUserName(Integer hasUserName) {
		this.hasUserName = hasUserName;
	}
	
	private void setHasHeadUrl(Integer hasHeadUrl) {
		this.hasHeadUrl = hasHeadUrl;
	}
	
	private void setHasLargeHeadUrl(Integer hasLargeHeadUrl) {
		this.hasLargeHeadUrl = hasLargeHeadUrl;
	}
	
	private void setUseShortUrl(Integer useShortUrl) {
		this.useShortUrl = useShortUrl;
	}
	
	private void setHasBirthday(Integer hasBirthday) {
		this.hasBirthday = hasBirthday;
	}
	
	private void setHasGender(Integer hasGender) {
		this.hasGender = hasGender;
	}

	private void setHasNetwork(Integer hasNetwork) {
		this.hasNetwork = hasNetwork;
	}
	
	private void setHasStatus(Integer hasStatus) {
		this.hasStatus = hasStatus;
	}

	private void setHasContact(Integer hasContact) {
		this.hasContact = hasContact;
	}

	private Integer getHasLargeHeadUrl() {
		return hasLargeHeadUrl;
	}

	private Integer getUseShortUrl() {
		return useShortUrl;
	}

	private Integer getIsOnline() {
		return isOnline;
	}

	private Integer getHasContact() {
		return hasContact;
	}

	private Integer getHasBirthday() {
		return hasBirthday;
	}

	private Integer getHasGroup() {
		return hasGroup;
	}

	private Integer getHasStatus() {
		return hasStatus;
	}

	private Integer getHasUserName() {
		return hasUserName;
	}

	private Integer getHasHeadUrl() {
		return hasHeadUrl;
	}

	private Integer getHasGender() {
		return hasGender;
	}

	private Integer getHasNetwork() {
		return hasNetwork;
	}

	private Integer getHasIsFriend() {
		return hasIsFriend;
	}
}
