/*
 * Holds one entry of a last-status list: user id, status id, content, time and comment count. It
 * is built through the @JsonConstructor constructor.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonField;

public final class StatusInfo {

	private long userId;
	private long id;
	private String content;
	private long time;
	private int commentCount;

	@JsonConstructor
	private StatusInfo(@JsonField(value = "user_id") long userId,
			@JsonField(value = "id") long id,
			@JsonField(value = "content") String content,
			@JsonField(value = "do_time") long time,
			@JsonField(value = "comment_count") int commentCount) {
		this.userId = userId;
		this.id = id;
		this.content = content;
		this.time = time;
		// All five values are copied in as given. The primitive fields cannot be null, but content
		// can.
		this.commentCount = commentCount;
	}

	private long getUserId() {
		return userId;
	}

	private void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	private void setUserId(long userId) {
		this.userId = userId;
	}

	private void setContent(String content) {
		this.content = content;
	}

	private long getId() {
		return id;
	}

	private void setId(long id) {
		this.id = id;
	}

	private String getContent() {
		return content;
	}

	/**
	 * The time is a long, matching the do_time value passed to the constructor.
	 */
	private void setTime(long time) {
		this.time = time;
	}

	private long getTime() {
		return time;
	}

	private int getCommentCount() {
		return commentCount;
	}

	@Override
	public final String toString() {
		// Lists userId before id, which differs from the order of the constructor parameters.
		return "StatusInfo [userId=" + userId + ", id=" + id + ", content="
				+ content + ", time=" + time + ", commentCount="
				+ commentCount + "]";
	}

}
