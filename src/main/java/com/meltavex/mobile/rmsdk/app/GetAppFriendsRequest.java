/*
 * Describes the friends.getAppFriends call: the request base is typed with its response class, and
 * the two RequiredParam fields supply the uid and app_id parameters. Both fields stay null until
 * their setters are called.
 */
package com.meltavex.mobile.rmsdk.app;

import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotation.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 获取使用了某应用的好友: the user's friends who use the app
 */
@RestMethodName(value = "friends.getAppFriends")
public final class GetAppFriendsRequest extends RequestBase<GetAppFriendsResponse> {

	@RequiredParam(value = "uid")
	private Integer uid;

	@RequiredParam(value = "app_id")
	private Integer appId;

	public GetAppFriendsRequest() {
	}

	public final void setUid(Integer uid) {
		this.uid = uid;
	}

	public final void setAppId(Integer appId) {
		this.appId = appId;
	}
}
