/*
 * Describes a user.getOnlineStatus call that expects an OnlineStatusResponse, holding one
 * user_id_list value set at construction and replaceable through the setter.
 */
package com.meltavex.mobile.rmsdk.user;

import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotation.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 获取在线状态
 */
@RestMethodName("user.getOnlineStatus")
public final class GetOnlineStatusRequest extends RequestBase<OnlineStatusResponse> {
	
	/**
	 * The list is stored as one String exactly as given, with no format or null check.
	 */
	@RequiredParam("user_id_list")
	private String userIdList;
	
	public GetOnlineStatusRequest(String userIdList) {
		this.userIdList = userIdList;
	}
	
	public void setUserIdList(String userIdList) {
		this.userIdList = userIdList;
	}
	
	private String getUserIdList() {
		return userIdList;
	}
	
}
