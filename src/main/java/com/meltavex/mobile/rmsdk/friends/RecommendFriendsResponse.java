/*
 * Holds a friends.recommend reply: the total and a friends array of RecommendedUser, built by the
 * marked constructor and printed by toString with one user per line.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonKey;

public final class RecommendFriendsResponse extends ResponseBase {

	private int total;
	private RecommendedUser[] friends;

	@JsonConstructor
	private RecommendFriendsResponse(@JsonKey(value = "total") int total,
			@JsonKey(value = "friends") RecommendedUser[] users) {
		this.total = total;
		this.friends = users;
	}

	private int getTotal() {
		return total;
	}

	private RecommendedUser[] getFriends() {
		return friends;
	}

	public final String toString() {
		StringBuilder sBuffer = new StringBuilder();
		sBuffer.append("total: ").append(total).append("\n");
		if (friends != null) {
			for (RecommendedUser u : friends) {
				// Reads the package-private fields of RecommendedUser directly rather than through
				// its private getters.
				sBuffer.append("user_id: ").append(u.userId)
						.append(",user_name: ").append(u.userName)
						.append(",head_url: ").append(u.headUrl)
						.append(",gender: ").append(u.gender).append("\n");
			}
		}
		return sBuffer.toString();
	}
}
