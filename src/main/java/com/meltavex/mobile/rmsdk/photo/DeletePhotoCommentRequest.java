/*
 * Describes deleting a photo comment through the same photos.deleteComment method as the album
 * variant, but it sends "pid" instead of "aid". The constructor fills comment id, user id and
 * photo id. Its reply type parameter is IntResult rather than DeleteCommentResponse.
 */
package com.meltavex.mobile.rmsdk.photo;

import com.meltavex.mobile.rmsdk.core.annotation.ApiMethod;
import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 删除照片评论的请求
 * 
 */
@ApiMethod(value = "photos.deleteComment")
public final class DeletePhotoCommentRequest extends RequestBase<IntResult> {

	@RequiredParam(value = "id")
	private long commentId;

	@RequiredParam(value = "uid")
	private long userId;

	@RequiredParam(value = "pid")
	private long photoId;

	private DeletePhotoCommentRequest(long commentId, long userId,
			long photoId) {
		this.commentId = commentId;
		this.userId = userId;
		this.photoId = photoId;
	}

	private void setCommentId(long commentId) {
		this.commentId = commentId;
	}

	private void setUserId(long userId) {
		this.userId = userId;
	}

	private void setPhotoId(long photoId) {
		this.photoId = photoId;
	}

	private long getCommentId() {
		return commentId;
	}

	private long getUserId() {
		return userId;
	}

	private long getPhotoId() {
		return photoId;
	}

}
