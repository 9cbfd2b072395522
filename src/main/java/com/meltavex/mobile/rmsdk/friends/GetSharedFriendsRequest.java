/*
 * Builds a friends.getSharedFriends call typed to GetSharedFriendsResponse for one user. userId is
 * the only field tagged required. The constructor also sets page to 1 and pageSize to 30, while
 * exclude_list and the nine has-flags stay null. Every setter and getter is private, like the
 * constructor.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotation.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName(value = "friends.getSharedFriends")
public final class GetSharedFriendsRequest extends
		RequestBase<GetSharedFriendsResponse> {

	/**
	 * userId is a primitive int, so unlike the optional Integer fields it can never be null.
	 */
	@RequiredParam(value = "userId")
	private int userId;

	@OptionalParam(value = "page")
	private Integer page;

	@OptionalParam(value = "pageSize")
	private Integer pageSize;
	
	/**
	 * This field and the has-flags below have no initializer, so a new instance holds null for
	 * each of them.
	 */
	@OptionalParam(value = "exclude_list")
	private Integer excludeList;
	
	@OptionalParam(value = "hasFriendsCount")
	private Integer hasFriendsCount;
	
	@OptionalParam(value = "hasHeadImg")
	private Integer hasHeadImg;
	
	@OptionalParam(value = "hasGender")
	private Integer hasGender;
	
	@OptionalParam(value = "hasIsVip")
	private Integer hasIsVip;
	
	@OptionalParam(value = "hasOnline")
	private Integer hasOnline;
	
	@OptionalParam(value = "hasWapOnline")
	private Integer hasWapOnline;
	
	@OptionalParam(value = "hasIsGuide")
	private Integer hasIsGuide;
	
	@OptionalParam(value = "hasNetwork")
	private Integer hasNetwork;
	
	@OptionalParam(value = "hasGroup")
	private Integer hasGroup;
	
	/**
	 * Only userId, page and pageSize get values here. For example, new GetSharedFriendsRequest(42)
	 * has page 1, pageSize 30 and the other ten optional fields set to null.
	 */
	private GetSharedFriendsRequest(int userId) {
		this.userId = userId;
		page = 1;
		pageSize = 30;
	}

	private void setUserId(int userId) {
		this.userId = userId;
	}
	
	/**
	 * The setters store whatever they are given, null included, with no range check on page or
	 * pageSize.
	 */
	private void setPage(Integer page) {
		this.page = page;
	}

	private void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
	
	private void setExcludeList(Integer excludeList) {
		this.excludeList = excludeList;
	}
	
	private void setHasFriendsCount(Integer hasFriendsCount) {
		this.hasFriendsCount = hasFriendsCount;
	}
	
	private void setHasHeadImg(Integer hasHeadImg) {
		this.hasHeadImg = hasHeadImg;
	}
	
	private void setHasGender(Integer hasGender) {
		this.hasGender = hasGender;
	}
	
	private void setHasIsVip(Integer hasIsVip) {
		this.hasIsVip = hasIsVip;
	}
	
	private void setHasOnline(Integer hasOnline) {
		this.hasOnline = hasOnline;
	}
	
	private void setHasWapOnline(Integer hasWapOnline) {
		this.hasWapOnline = hasWapOnline;
	}
	
	private void setHasIsGuide(Integer hasIsGuide) {
		this.hasIsGuide = hasIsGuide;
	}
	
	private void setHasNetwork(Integer hasNetwork) {
		this.hasNetwork = hasNetwork;
	}
	
	private void setHasGroup(Integer hasGroup) {
		this.hasGroup = hasGroup;
	}

	/**
	 * Returns the primitive directly, so no unboxing can fail here, while the Integer getters
	 * simply return null when the field is null.
	 */
	private int getUserId() {
		return userId;
	}
	
	private Integer getPage() {
		return this.page;
	}

	private Integer getPageSize() {
		return this.pageSize;
	}
	
	private Integer getExcludeList() {
		return excludeList;
	}
	
	private Integer getHasFriendsCount() {
		return hasFriendsCount;
	}
	
	private Integer getHasHeadImg() {
		return hasHeadImg;
	}
	
	private Integer getHasGender() {
		return hasGender;
	}
	
	private Integer getHasIsVip() {
		return hasIsVip;
	}
	
	private Integer getHasOnline() {
		return hasOnline;
	}
	
	private Integer getHasWapOnline() {
		return hasWapOnline;
	}
	
	private Integer getHasIsGuide() {
		return hasIsGuide;
	}
	
	private Integer getHasNetwork() {
		return hasNetwork;
	}
	
	private Integer getHasGroup() {
		return hasGroup;
	}
}
