/*
 * Describes the "message.mark" call, which takes a required id_list string and a required integer
 * type whose accepted range is 0 to 1.
 */
package com.meltavex.mobile.rmsdk.message;

import com.meltavex.mobile.rmsdk.core.annotation.RequestMethod;
import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;
import com.meltavex.mobile.rmsdk.core.exception.RequestException;

/**
 * 标记消息请求
 */
@RequestMethod(value = "message.mark")
public final class MarkMessageRequest extends RequestBase<MarkMessageResponse> {

	/**
	 * 私信列表
	 */
	@RequiredParam(value = "id_list")
	private String idList;

	/**
	 * 操作类型
	 */
	@RequiredParam(value = "type")
	private int type;

	private MarkMessageRequest(String idList, int type) {
		super();
		// 不支持的类型只打印异常，仍继续构造
		if (type < 0 || type > 1) {
			// The exception is thrown and caught on the spot, so the caller never sees it; for
			// example, type 2 prints a stack trace and is still stored below.
			try {
				throw new RequestException("不支持的type类型");
			} catch (RequestException e) {
				e.printStackTrace();
			}
		}
		this.idList = idList;
		this.type = type;
	}

	private void setType(int type) {
		this.type = type;
	}

	private void setIdList(String idList) {
		this.idList = idList;
	}

	private String getIdList() {
		return idList;
	}

	private int getType() {
		return type;
	}

}
