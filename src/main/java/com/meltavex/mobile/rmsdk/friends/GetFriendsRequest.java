/*
 * Builds a friends.getFriends call typed to GetFriendsResponse, in which every parameter is
 * optional. Paging starts at page 1 with 30 per page, and four inclusion flags start at 1. Public
 * setters change the page and page size, and the clear methods switch the network, group and
 * gender flags to 0.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName(value = "friends.getFriends")
public final class GetFriendsRequest extends RequestBase<GetFriendsResponse> {
	
	/**
	 * userId stays 0 unless setUserId stores another value.
	 */
	@OptionalParam(value = "userId")
	private int userId;
	
	@OptionalParam(value = "page")
	private int page = 1;

	@OptionalParam(value = "pageSize")
	private int pageSize = 30;
	
	@OptionalParam(value = "hasNetwork")
	private int hasNetwork = 1;
	
	@OptionalParam(value = "hasGroup")
	private int hasGroup = 1;
	
	@OptionalParam(value = "hasGender")
	private int hasGender = 1;
	
	@OptionalParam(value = "hasIsFriend")
	private int hasIsFriend = 1;

	/**
	 * The no-argument constructor leaves the field initializers as the defaults.
	 */
	public GetFriendsRequest() {
	}

	private int getUserId() {
		return userId;
	}

	private int getPage() {
		return page;
	}

	private int getPageSize() {
		return pageSize;
	}

	private void setUserId(int userId) {
		this.userId = userId;
	}

	private int getHasNetwork() {
		return hasNetwork;
	}

	private void setHasIsFriend(int hasIsFriend) {
		this.hasIsFriend = hasIsFriend;
	}

	private int getHasGroup() {
		return hasGroup;
	}

	private int getHasGender() {
		return hasGender;
	}

	private int getHasIsFriend() {
		return hasIsFriend;
	}

	/**
	 * There is no range check, so page and pageSize accept any int, including 0 or negative
	 * values, and keep it unchanged.
	 */
	public final void setPage(int page) {
		this.page = page;
	}

	public final void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	// The argument is ignored; the flag is always switched off.
	public final void clearHasNetwork(int hasNetwork) {
		this.hasNetwork = 0;
	}

	// The argument is ignored; the flag is always switched off.
	public final void clearHasGroup(int hasGroup) {
		this.hasGroup = 0;
	}

	// The argument is ignored; the flag is always switched off.
	public final void clearHasGender(int hasGender) {
		this.hasGender = 0;
	}


}
