/*
 * Describes the "message.get" call, which fetches the content of one conversation. It takes a
 * required string id and an optional box that the constructor presets to 1.
 */
package com.meltavex.mobile.rmsdk.message;

import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RequestMethod;
import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 获取私信会话内容请求
 */
@RequestMethod(value = "message.get")
public final class GetReplyRequest extends RequestBase<GetReplyResponse> {

	/**
	 * 私信id
	 */
	@RequiredParam(value = "id")
	private String id;

	/**
	 * 邮箱
	 */
	@OptionalParam(value = "box")
	private Integer box;

	/**
	 * Unlike DeleteMessageRequest, the id here is a String; box starts at 1, and only setBox
	 * changes it.
	 */
	private GetReplyRequest(String id) {
		super();
		this.box = 1;
		this.id = id;
	}

	private void setBox(Integer box) {
		this.box = box;
	}

	private void setId(String id) {
		this.id = id;
	}

	private String getId() {
		return id;
	}

	private Integer getBox() {
		return box;
	}

}
