/*
 * Describes the user.getInfo call, whose answer is parsed as UserInfo. Both parameters are
 * optional boxed values that stay null until they are set. Only setUid is public.
 */
package com.meltavex.mobile.rmsdk.user;

import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 获取用户信息
 */
@RestMethodName("user.getInfo")
public final class GetUserInfoRequest extends RequestBase<UserInfo> {

	@OptionalParam("uid")
	private	Long uid;
	
	@OptionalParam("type")
	private Integer type;

	public final void setUid(Long uid) {
		this.uid = uid;
	}

	private void setType(Integer type) {
		this.type = type;
	}

	private Long getUid() {
		return uid;
	}

	private Integer getType() {
		return type;
	}
	
}
