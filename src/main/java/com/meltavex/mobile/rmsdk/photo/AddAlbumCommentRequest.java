/*
 * Describes a comment posted on an album through photos.addComment. The constructor sets the user
 * id, album id and text, and a reply id and whisper value are optional extras. The annotation on
 * each field gives its parameter key. The class has no request-building code of its own and hands
 * these fields to RequestBase.
 */
package com.meltavex.mobile.rmsdk.photo;

import com.meltavex.mobile.rmsdk.core.annotation.ApiMethod;
import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 添加相册评论的请求
 * 
 */
@ApiMethod(value = "photos.addComment")
public final class AddAlbumCommentRequest extends RequestBase<AddAlbumCommentResponse> {

	@RequiredParam(value = "uid")
	private long userId;

	@RequiredParam(value = "aid")
	private long albumId;

	@RequiredParam(value = "content")
	private String content;

	/**
	 * Boxed so it can stay null when never set, unlike the primitive required fields, which hold 0
	 * until assigned.
	 */
	@OptionalParam(value = "rid")
	private Long replyId;

	@OptionalParam(value = "whisper")
	private Integer whisper;

	private AddAlbumCommentRequest(long userId, long albumId, String content) {
		this.userId = userId;
		this.content = content;
		this.albumId = albumId;
	}

	private void setUserId(long userId) {
		this.userId = userId;
	}

	private void setWhisper(Integer whisper) {
		this.whisper = whisper;
	}

	/**
	 * The boxed argument is unboxed into the primitive field, so passing null throws
	 * NullPointerException.
	 */
	private void setAlbumId(Long albumId) {
		this.albumId = albumId;
	}

	private void setContent(String content) {
		this.content = content;
	}

	private void setReplyId(Long replyId) {
		this.replyId = replyId;
	}

	private long getUserId() {
		return userId;
	}

	private Long getAlbumId() {
		return albumId;
	}

	private String getContent() {
		return content;
	}

	private Long getReplyId() {
		return replyId;
	}

	private Integer getWhisper() {
		return whisper;
	}

}
