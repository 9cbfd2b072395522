/*
 * Describes the status.removeComment call, whose answer is typed as RemoveCommentResponse through
 * the RequestBase type argument. The status and comment ids are required parameters that the
 * private constructor sets. The owner id is optional and stays null unless setOwnerId assigns it.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotation.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 删除状态评论
 */
@RestMethodName("status.removeComment")
public final class RemoveCommentRequest extends RequestBase<RemoveCommentResponse> {

	@RequiredParam("status_id")
	private long statusId;
	@OptionalParam("owner_id")
	private Long ownerId;
	@RequiredParam("comment_id")
	private long commentId;
	
	private RemoveCommentRequest(long statusId, long commentId) {
		this.statusId = statusId;
		this.commentId = commentId;
	}

	private void setStatusId(long statusId) {
		this.statusId = statusId;
	}

	private void setOwnerId(Long ownerId) {
		this.ownerId = ownerId;
	}

	private void setCommentId(long commentId) {
		this.commentId = commentId;
	}

	private long getStatusId() {
		return statusId;
	}

	private long getCommentId() {
		return commentId;
	}

	private Long getOwnerId() {
		return ownerId;
	}
	
}
