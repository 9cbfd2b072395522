/*
 * Holds a friends.getRequests reply: count, page_size and the friend_apply_list of FriendRequest
 * entries, built by the marked constructor and printed by toString.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonKey;

public final class GetRequestsResponse extends ResponseBase {

	private int count;
	private int pageSize;
	private FriendRequest[] friendApplyList;

	@JsonConstructor
	private GetRequestsResponse(@JsonKey(value = "count") int count,
			@JsonKey(value = "page_size") int pageSize,
			@JsonKey(value = "friend_apply_list") FriendRequest[] friendApplyList) {
		this.count = count;
		this.pageSize = pageSize;
		this.friendApplyList = friendApplyList;
	}

	private int getCount() {
		return this.count;
	}

	private int getPageSize() {
		return this.pageSize;
	}

	private FriendRequest[] getFriendApplyList() {
		return this.friendApplyList;
	}

	public final String toString() {
		StringBuilder string = new StringBuilder();
		// The header puts both numbers on one line, so count 12 and page size 10 give "count:
		// 12;page_size: 10".
		string.append("count: ").append(count).append(";page_size: ")
				.append(pageSize).append("\n");
		if (friendApplyList != null) {
			for (FriendRequest fr : friendApplyList) {
				// Reads the FriendRequest fields directly, which works because both classes share
				// this package and the fields are package-private.
				string.append("user_id: ").append(fr.userId)
						.append(",user_name: ").append(fr.userName)
						.append(",head_url: ").append(fr.headUrl)
						.append(",content: ").append(fr.content)
						.append(",share_count: ").append(fr.shareCount)
						.append("\n");
			}
		}
		return string.toString();
	}
}
