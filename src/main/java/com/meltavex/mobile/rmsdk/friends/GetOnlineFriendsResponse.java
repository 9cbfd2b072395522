/*
 * Holds a friends.getOnlineFriends reply, made of a count and an OnlineFriend array from JSON, and
 * renders it as text.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonKey;

public final class GetOnlineFriendsResponse extends ResponseBase {

	private int count;
	private OnlineFriend[] friendList;

	@JsonConstructor
	private GetOnlineFriendsResponse(@JsonKey(value = "count") int count, @JsonKey(value = "friend_list") OnlineFriend[] friendList) {
		this.count = count;
		this.friendList = friendList;
	}

	/**
	 * When friend_list is null or empty, the stored count is overwritten with 0 before it is
	 * returned. For example, a count of 5 with an empty array returns 0, and count stays 0
	 * afterwards.
	 */
	private int getCount() {
		if (this.friendList == null || this.friendList.length == 0) {
			this.count = 0;
		}
		return this.count;
	}

	private OnlineFriend[] getFriendList() {
		return this.friendList;
	}

	public final String toString() {
		StringBuilder sb = new StringBuilder();
		// The same rule applies inline here: the assignment count = 0 both resets the field and
		// supplies the printed value.
		sb.append("count: " + ((friendList == null || friendList.length == 0) ? (count = 0) : count) + "\n");
		if (friendList != null) {
			for (OnlineFriend of : friendList) {
				sb.append("userId: " + of.getUserId() + ",userName: " + of.getUserName() + ",head_url: " + of.getHeadUrl() + ",is_online: " + of.getIsOnline() + ",status: "
						+ of.getStatus() + ",network: " + of.getNetwork() + ",group: " + of.getGroup() + ",is_contact: " + of.getIsContact() + "\n");
			}
		}
		return sb.toString();
	}

}
