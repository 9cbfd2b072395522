/*
 * Holds the parameters of a share.addComment call: the constructor sets id, user_id and content,
 * which are marked required, while rid stays null until setRid gives it a value and is marked
 * optional.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotation.RestMethod;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/** 评论接口 */
@RestMethod(value = "share.addComment")
public final class AddCommentRequest
		extends RequestBase<AddCommentResponse> {

	@RequiredParam(value = "id")
	private long id;
	
	@RequiredParam(value = "user_id")
	private int userId;

	@RequiredParam(value = "content")
	private String content;

	/**
	 * Boxed Integer rather than int, so an unset rid is null instead of 0.
	 */
	@OptionalParam(value = "rid")
	private Integer rid;

	private AddCommentRequest(
			long id,
			int userId,
			String content ) {
		this.id = id;
		this.userId = userId;
		this.content = content;
	}
	
	final private void setRid(Integer rid) {
		this.rid = rid;
	}
	
	/**
	 * Can replace the content given to the constructor, so the text sent is whatever was set last.
	 */
	final private void setContent(String content){
		this.content = content;
	}
	
	final private long getId() {
		return id;
	}
	
	final private int getUserId() {
		return this.userId;
	}
	
	final private String getContent() {
		return this.content;
	}
	
	final private Integer getRid() {
		return this.rid;
	}
}
