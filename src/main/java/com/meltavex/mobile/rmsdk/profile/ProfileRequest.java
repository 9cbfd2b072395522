/*
 * Describes a call to the profile.getInfo REST method whose reply is typed as UserProfile. Both
 * parameters are optional and boxed, and each one is null until its setter runs.
 */
package com.meltavex.mobile.rmsdk.profile;

import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 获取用户信息请求类
 * 
 */
@RestMethodName(value = "profile.getInfo")
public final class ProfileRequest extends RequestBase<UserProfile> {

	/**
	 * No constructor or default sets uid, so it stays null unless setUid is called.
	 */
	@OptionalParam(value = "uid")
	private Long uid;

	/**
	 * Boxed like uid, so it can be left null.
	 */
	@OptionalParam(value = "type")
	private Integer type;

	/**
	 * 设置用户类型
	 * 
	 * @param type
	 *            用户类型
	 */
	private void setType(Integer type) {
		this.type = type;
	}

	/**
	 * 设置用户ID
	 * 
	 * @param uid
	 *            用户ID
	 */
	private void setUid(Long uid) {
		this.uid = uid;
	}

	/**
	 * 获取用户ID
	 */
	private Long getUid() {
		return uid;
	}

	private Integer getType() {
		return type;
	}
}
