/*
 * Result of friends.getAppFriends, built by the JSON layer through the private annotated
 * constructor from count and user_list; only the user list has a getter.
 */
package com.meltavex.mobile.rmsdk.app;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonKey;

public final class GetAppFriendsResponse extends ResponseBase {

	private int count;

	private AppFriend[] userList;

	@JsonConstructor
	private GetAppFriendsResponse(@JsonKey(value = "count") int count,
			@JsonKey(value = "user_list") AppFriend[] userList) {
		this.count = count;
		this.userList = userList;
	}

	public final AppFriend[] getUserList() {
		return userList;
	}
}
