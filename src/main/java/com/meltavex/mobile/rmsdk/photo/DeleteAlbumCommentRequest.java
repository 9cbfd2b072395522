/*
 * Describes deleting an album comment through photos.deleteComment with three required primitive
 * keys: "id" for the comment, "uid" and "aid". The constructor sets all three, so each always
 * holds a number, 0 if a caller passes 0. Its reply type is DeleteCommentResponse.
 */
package com.meltavex.mobile.rmsdk.photo;

import com.meltavex.mobile.rmsdk.core.annotation.ApiMethod;
import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 删除相册评论的请求
 * 
 */
@ApiMethod(value = "photos.deleteComment")
public final class DeleteAlbumCommentRequest extends RequestBase<DeleteCommentResponse> {

	@RequiredParam(value = "id")
	private long commentId;

	@RequiredParam(value = "uid")
	private long userId;

	@RequiredParam(value = "aid")
	private long albumId;

	private DeleteAlbumCommentRequest(long commentId, long userId,
			long albumId) {
		this.commentId = commentId;
		this.userId = userId;
		this.albumId = albumId;
	}

	private void setCommentId(long commentId) {
		this.commentId = commentId;
	}

	private void setUserId(long userId) {
		this.userId = userId;
	}

	private void setAlbumId(long albumId) {
		this.albumId = albumId;
	}

	private long getCommentId() {
		return commentId;
	}

	private long getUserId() {
		return userId;
	}

	private long getAlbumId() {
		return albumId;
	}

}
