/*
 * Describes a comment posted on a photo through the same photos.addComment method as the album
 * variant, but it sends the key "pid" where that one sends "aid". The constructor sets user id,
 * photo id and text, and reply id and whisper stay null until set.
 */
package com.meltavex.mobile.rmsdk.photo;

import com.meltavex.mobile.rmsdk.core.annotation.ApiMethod;
import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 添加照片评论的请求
 * 
 */
@ApiMethod(value = "photos.addComment")
public final class AddPhotoCommentRequest extends RequestBase<AddPhotoCommentResponse> {

	@RequiredParam(value = "uid")
	private long userId;

	@RequiredParam(value = "pid")
	private long photoId;

	@RequiredParam(value = "content")
	private String content;

	/**
	 * Boxed so it can stay null when unset; the required primitive fields always carry a number.
	 */
	@OptionalParam(value = "rid")
	private Long replyId;

	@OptionalParam(value = "whisper")
	private Integer whisper;

	private AddPhotoCommentRequest(long userId, long photoId, String content) {
		this.userId = userId;
		this.content = content;
		this.photoId = photoId;
	}

	private void setUserId(long userId) {
		this.userId = userId;
	}

	private void setWhisper(Integer whisper) {
		this.whisper = whisper;
	}

	/**
	 * The Long argument is unboxed into the long field, so null throws NullPointerException.
	 */
	private void setPhotoId(Long photoId) {
		this.photoId = photoId;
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

	private Long getPhotoId() {
		return photoId;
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
