/*
 * Holds the answer to user.getOnlineStatus: a count and a list of FriendStatus entries, each field
 * bound to a JSON key by @JsonField.
 */
package com.meltavex.mobile.rmsdk.user;

import java.util.ArrayList;
import java.util.List;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonField;

/**
 * 获取在线状态
 */
public final class OnlineStatusResponse extends ResponseBase {
	
	@JsonField("count") 
	private int count;
	@JsonField("friend_list")
	private List<FriendStatus> friendList;
	
	private void setCount(int count) {
		this.count = count;
	}
	
	private void setFriendList(List<FriendStatus> friendList) {
		this.friendList = friendList;
	}
	
	private int getCount() {
		return count;
	}
	
	private List<FriendStatus> getFriendList() {
		// A null list yields a new empty ArrayList on each call, and items added to it are not
		// kept in this object.
		return friendList == null ? new ArrayList<FriendStatus>() : friendList;
	}
	
}
