package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonKey;

public final class GetFriendsResponse extends ResponseBase {

  private int count;
  /**
   * The array is stored and returned as parsed; nothing checks it against count.
   */
  private FriendUser[] friendList;

  @JsonConstructor
  private GetFriendsResponse(@JsonKey(value = "count") int count,
	    @JsonKey(value = "friend_list") FriendUser[] friendList) {
	this.count = count;
	this.friendList = friendList;
  }

  private int getCount() {
	return this.count;
  }

  /**
   * Returns the stored array itself, so callers share it with this response.
   */
  public final FriendUser[] getFriendList() {
	return this.friendList;
  }

  public final String toString() {
	  StringBuilder sb = new StringBuilder();
	  sb.append("count: " + count + "\n");
	  // With no list only the count line is printed.
	  if (friendList != null) {
		for (FriendUser fu : friendList) {
			sb.append("userId: " + fu.getUserId()
					+ ",userName: " + fu.getUserName()
					+ ",head_url: " + fu.getHeadUrl()
					+ ",is_online: " + fu.getIsOnline()
					+ ",network: " + fu.getNetwork()
					+ ",group: " + fu.getGroup()
					+ ",gender: " + fu.getGender()
					+ "\n");
		}
	  }
	  return sb.toString();
  }

}
