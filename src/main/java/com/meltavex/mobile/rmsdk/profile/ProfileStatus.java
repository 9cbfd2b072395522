/*
 * Holds a status entry nested inside a profile reply, filled from the keys id, content, time and
 * comment_count. The time is kept as text here.
 */
package com.meltavex.mobile.rmsdk.profile;

import com.meltavex.mobile.rmsdk.core.json.JsonField;

public final class ProfileStatus {

	@JsonField(value = "id")
	private long id;

	@JsonField(value = "content")
	private String content;

	@JsonField(value = "time")
	private String time;

	/**
	 * The snake_case key comment_count is bound to the camelCase field, so the Java name and the
	 * JSON key differ.
	 */
	@JsonField(value = "comment_count")
	private int commentCount;

	private long getId() {
		return id;
	}

	private void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	private void setId(long id) {
		this.id = id;
	}

	private void setContent(String content) {
		this.content = content;
	}

	private String getContent() {
		return content;
	}

	private void setTime(String time) {
		this.time = time;
	}

	private String getTime() {
		return time;
	}

	private int getCommentCount() {
		return commentCount;
	}

	@Override
	public final String toString() {
		// Labels the output Status rather than the class name, and lists commentCount last.
		return "Status [id=" + id + ", content=" + content + ", time=" + time
				+ ", commentCount=" + commentCount + "]";
	}
}
