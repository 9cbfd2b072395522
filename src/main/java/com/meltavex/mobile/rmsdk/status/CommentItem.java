/*
 * Carries one comment on a status update, built through the constructor marked @JsonConstructor,
 * whose parameters are each bound to the JSON key named in their @JsonField annotation. The nested
 * status object becomes a StatusItem held in origin. Every getter and setter is private, so only
 * code inside the class reads or changes the fields after construction.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonField;

/**
 * 状态更新评论
 */
public final class CommentItem extends ResponseBase{

	/**
	 * Filled from the JSON key id rather than comment_id, so keep the two names apart when
	 * changing the mapping.
	 */
	private long commentId;
	private long userId;
	private String userName;
	private String headUrl;
	private String content;
	private long time;
	/**
	 * The status the comment was posted on, read from the key status, whereas StatusItem reads its
	 * own nested status from the key origin.
	 */
	private StatusItem origin;

	@JsonConstructor
	private CommentItem(@JsonField("id")long id,
			@JsonField("user_id")long userId,
			@JsonField("user_name")String userName,
			@JsonField("head_url")String headUrl,
			@JsonField("content")String content,
			@JsonField("time")long time,
			@JsonField("status")StatusItem origin) {
		super();
		this.commentId = id;
		this.userId = userId;
		this.userName = userName;
		this.headUrl = headUrl;
		this.content = content;
		this.time = time;
		this.origin = origin;
	}

	private long getCommentId() {
		return commentId;
	}

	private void setCommentId(long commentId) {
		this.commentId = commentId;
	}

	private void setOrigin(StatusItem origin) {
		this.origin = origin;
	}

	private void setUserName(String userName) {
		this.userName = userName;
	}

	private long getUserId() {
		return userId;
	}

	private void setUserId(long userId) {
		this.userId = userId;
	}

	private void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	private String getUserName() {
		return userName;
	}

	private void setTime(long time) {
		this.time = time;
	}

	private void setContent(String content) {
		this.content = content;
	}

	private String getHeadUrl() {
		return headUrl;
	}

	private String getContent() {
		return content;
	}

	private long getTime() {
		return time;
	}

	private StatusItem getOrigin() {
		return origin;
	}
	
}
