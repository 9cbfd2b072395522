/*
 * Holds one comment from a feed entry's comment_list, mapped field by field from JSON keys through
 * @JsonField, and FeedItem keeps a List of these. The class only stores values, with private
 * getters and setters around each field.
 */
package com.meltavex.mobile.rmsdk.state;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonField;

/**
 * feed下的评论列表
 * @hide
 *
 */
public final class Comment2 extends ResponseBase {

	@JsonField(name = "id")
	private long id;

	@JsonField(name = "user_id")
	private long userId;

	@JsonField(name = "head_url")
	private String headUrl;

	@JsonField(name = "user_name")
	private String userName;

	/**
	 * time is kept as a raw string here, unlike FeedItem, which binds both a long time and a
	 * string str_time.
	 */
	@JsonField(name = "time")
	private String time;

	/**
	 * content and comment are separate JSON keys stored independently; nothing here relates one to
	 * the other.
	 */
	@JsonField(name = "content")
	private String content;

	@JsonField(name = "comment")
	private String comment;

	private long getId() {
		return id;
	}

	private void setId(long id) {
		this.id = id;
	}

	private long getUserId() {
		return userId;
	}

	private void setUserId(long userId) {
		this.userId = userId;
	}

	private String getHeadUrl() {
		return headUrl;
	}

	private void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	private String getUserName() {
		return userName;
	}

	private void setUserName(String userName) {
		this.userName = userName;
	}

	private String getTime() {
		return time;
	}

	private void setTime(String time) {
		this.time = time;
	}

	private String getContent() {
		return content;
	}

	private void setContent(String content) {
		this.content = content;
	}

	private String getComment() {
		return comment;
	}

	private void setComment(String comment) {
		this.comment = comment;
	}
}
