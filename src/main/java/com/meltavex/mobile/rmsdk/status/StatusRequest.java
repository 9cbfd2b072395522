/*
 * Describes a status.get call whose reply is typed as StatusDetail. Both uid and id are optional
 * and boxed, and each stays null until set.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * @category 获取动态的请求类
 */
@RestMethodName(value = "status.get")
public final class StatusRequest extends RequestBase<StatusDetail> {

	/**
	 * No constructor sets uid, so a request built without setUid carries a null uid.
	 */
	@OptionalParam(value = "uid")
	private Long uid;

	/**
	 * Optional, like uid, even though it identifies the status being requested.
	 */
	@OptionalParam(value = "id")
	private Long id;

	/**
	 * @category 设置UID
	 * @param uid
	 *            设置UID
	 */
	private void setUid(Long uid) {
		this.uid = uid;
	}

	/**
	 * @category 设置动态ID
	 * @param id
	 *            设置动态ID
	 */
	private void setId(Long id) {
		this.id = id;
	}

	private Long getUid() {
		return uid;
	}

	private Long getId() {
		return id;
	}
}
