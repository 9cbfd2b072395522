/*
 * Holds one fan entry of a fans list reply, and GetFansListResponse keeps these in its fansList.
 * The JsonConstructor binds the user_id, user_name and head_url keys, in that parameter order, to
 * userId, userName and headUrl.
 */
package com.meltavex.mobile.rmsdk.page;

import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonKey;

final public class FanInfo {

	@JsonConstructor
	private FanInfo(@JsonKey(value = "user_id") int userId,
			@JsonKey(value = "user_name") String userName,
			@JsonKey(value = "head_url") String headUrl) {

		super();
		this.userId = userId;
		this.userName = userName;
		this.headUrl = headUrl;
	}

	/**
	 * user_id is read into an int here, while the request classes in this package carry their ids
	 * as long.
	 */
	private int userId;

	private String userName;

	private String headUrl;

	@SuppressWarnings("unused")
	private int getUserId() {

		return userId;
	}

	@SuppressWarnings("unused")
	private void setUserId(int userId) {

		this.userId = userId;
	}

	@SuppressWarnings("unused")
	private void setUserName(String userName) {

		this.userName = userName;
	}

	@SuppressWarnings("unused")
	private String getUserName() {

		return userName;
	}

	@SuppressWarnings("unused")
	private void setHeadUrl(String headUrl) {

		this.headUrl = headUrl;
	}

	@SuppressWarnings("unused")
	private String getHeadUrl() {

		return headUrl;
	}
}
