/*
 * Holds like data for a feed entry, bound from JSON: friend and total counts, an i_like value and
 * the list of user ids. FeedItem keeps a List of these.
 */
package com.meltavex.mobile.rmsdk.state;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonField;

/**
 * 新鲜事的赞信息
 * @hide
 */
public final class LikeInfo extends ResponseBase {

	@JsonField(name = "friend_count")
	private int friendCount;

	/**
	 * i_like is an int, not a boolean.
	 */
	@JsonField(name = "i_like")
	private int iLike;

	/**
	 * user_list is a plain long array; the getter returns this same array object, so changes made
	 * through it show in this instance.
	 */
	@JsonField(name = "user_list")
	private long[] userList;

	@JsonField(name = "total_count")
	private int totalCount;

	private int getFriendCount() {
		return friendCount;
	}

	private void setFriendCount(int friendCount) {
		this.friendCount = friendCount;
	}

	private int getILike() {
		return iLike;
	}

	private void setILike(int iLike) {
		this.iLike = iLike;
	}

	private long[] getUserList() {
		return userList;
	}

	private void setUserList(long[] userList) {
		this.userList = userList;
	}

	private int getTotalCount() {
		return totalCount;
	}

	private void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

}
