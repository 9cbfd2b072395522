/*
 * Builds a friends.search call typed to SearchResponse, keyed by a required name. The private
 * constructor stores the name, sets the four has-flags to 0 and sets paging to page 1 with 10 per
 * page. Private setters can replace any of these values.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotation.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName(value = "friends.search")
public final class SearchFriendsRequest extends RequestBase<SearchResponse> {

	/**
	 * The name is stored as given, and the constructor does not check it for null.
	 */
	@RequiredParam(value = "name")
	private String name;

	@OptionalParam(value = "hasSharedFriendsCount")
	private Integer hasSharedFriendsCount;

	@OptionalParam(value = "hasIsFriend")
	private Integer hasIsFriend;

	@OptionalParam(value = "hasNetwork")
	private Integer hasNetwork;

	@OptionalParam(value = "hasGender")
	private Integer hasGender;

	@OptionalParam(value = "page")
	private Integer page;

	/**
	 * This value is sent under page_size with an underscore, while GetFriendsRequest uses
	 * pageSize.
	 */
	@OptionalParam(value = "page_size")
	private Integer pageSize;

	/**
	 * Every optional field gets a non-null value here, so none is null unless a setter later
	 * stores null.
	 */
	private SearchFriendsRequest(String name) {
		this.name = name;
		hasSharedFriendsCount = 0;
		hasIsFriend = 0;
		hasNetwork = 0;
		hasGender = 0;
		page = 1;
		pageSize = 10;
	}

	private void setPage(Integer page) {
		this.page = page;
	}

	private void setName(String name) {
		this.name = name;
	}

	private void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	private void setHasSharedFriendsCount(Integer hasSharedFriendsCount) {
		this.hasSharedFriendsCount = hasSharedFriendsCount;
	}

	private void setHasIsFriend(Integer hasIsFriend) {
		this.hasIsFriend = hasIsFriend;
	}

	private void setHasNetwork(Integer hasNetwork) {
		this.hasNetwork = hasNetwork;
	}

	private void setHasGender(Integer hasGender) {
		this.hasGender = hasGender;
	}

	private String getName() {
		return name;
	}

	private Integer getPage() {
		return this.page;
	}

	private Integer getPageSize() {
		return this.pageSize;
	}

	private Integer getHasSharedFriendsCount() {
		return hasSharedFriendsCount;
	}

	private Integer getHasIsFriend() {
		return hasIsFriend;
	}

	private Integer getHasNetwork() {
		return hasNetwork;
	}

	private Integer getHasGender() {
		return hasGender;
	}

}
