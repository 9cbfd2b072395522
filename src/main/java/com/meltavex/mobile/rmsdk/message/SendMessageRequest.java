/*
 * Describes the "message.send" call. User id, title and content are required and set by the
 * constructor, while the reply target rid and the box are optional boxed fields that stay null
 * until their setters run.
 */
package com.meltavex.mobile.rmsdk.message;

import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RequestMethod;
import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 发送私信请求
 */
@RequestMethod(value = "message.send")
public final class SendMessageRequest extends RequestBase<SendMessageResponse> {

	/**
	 * 用户id
	 */
	@RequiredParam(value = "user_id")
	private int userId;

	/**
	 * 私信标题
	 */
	@RequiredParam(value = "title")
	private String title;

	/**
	 * 私信内容
	 */
	@RequiredParam(value = "content")
	private String content;

	/**
	 * 回复的消息id
	 */
	@OptionalParam(value = "rid")
	private Integer rid;

	/**
	 * 邮箱
	 */
	@OptionalParam(value = "box")
	private Integer box;

	/**
	 * Only the three required values are taken here; unlike GetReplyRequest, box gets no default
	 * value.
	 */
	private SendMessageRequest(int userId, String title, String content) {
		super();
		this.userId = userId;
		this.title = title;
		this.content = content;
	}

	private void setUserId(int userId) {
		this.userId = userId;
	}

	/**
	 * rid is a boxed Integer, so a null rid stays distinct from a message id of 0.
	 */
	private void setRid(Integer rid) {
		this.rid = rid;
	}

	private void setTitle(String title) {
		this.title = title;
	}

	private void setBox(Integer box) {
		this.box = box;
	}

	private void setContent(String content) {
		this.content = content;
	}

	private int getUserId() {
		return userId;
	}

	private String getTitle() {
		return title;
	}

	private String getContent() {
		return content;
	}

	private Integer getRid() {
		return rid;
	}

	private Integer getBox() {
		return box;
	}

}
