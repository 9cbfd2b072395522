/*
 * Models one status update parsed from JSON through the public @JsonConstructor constructor, which
 * binds each parameter to a JSON key. A status may carry another StatusItem in origin, so one
 * object can hold a chain of nested statuses, along with an LbsItem in lbsData. Unlike the other
 * status classes it does not extend ResponseBase. It exposes public final getters and setters, so
 * callers can read and change it after parsing.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonField;

/**
 * 状态更新
 */
public final class StatusItem {

	/**
	 * Read from the key id; setStatusId also writes this field.
	 */
	private long statusId;
	private long userId;
	private long time;
	private String content;
	private int commentCount;
	private String userName;
	private String headUrl;
	private int forwardCount;
	/**
	 * The status this one refers to, itself a StatusItem. toString calls origin's toString, so the
	 * text nests once for each level of the chain.
	 */
	private StatusItem origin;
	private LbsItem lbsData;

	@JsonConstructor
	public StatusItem(@JsonField("id")long id,
			@JsonField("user_id")long userId,
			@JsonField("time")long time,
			@JsonField("content")String content,
			@JsonField("comment_count")int commentCount,
			@JsonField("user_name")String userName,
			@JsonField("head_url")String headUrl,
			@JsonField("forward_count")int forwardCount,
			@JsonField("origin")StatusItem origin,
			@JsonField("lbs_data")LbsItem lbsData) {
		this.statusId = id;
		this.userId = userId;
		this.time = time;
		this.content = content;
		this.commentCount = commentCount;
		this.userName = userName;
		this.headUrl = headUrl;
		this.forwardCount = forwardCount;
		this.origin = origin;
		this.lbsData = lbsData;
	}

	public final long getStatusId() {
		return statusId;
	}

	public final void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public final void setStatusId(long id) {
		this.statusId = id;
	}

	public final void setLbsData(LbsItem lbsData) {
		this.lbsData = lbsData;
	}

	public final void setOrigin(StatusItem origin) {
		this.origin = origin;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	public final long getUserId() {
		return userId;
	}

	public final void setForwardCount(int forwardCount) {
		this.forwardCount = forwardCount;
	}

	public final void setUserId(long userId) {
		this.userId = userId;
	}

	public final void setUserName(String userName) {
		this.userName = userName;
	}

	public final long getTime() {
		return time;
	}

	public final void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public final void setTime(long time) {
		this.time = time;
	}

	public final String getContent() {
		return content;
	}

	public final int getCommentCount() {
		return commentCount;
	}

	public final String getUserName() {
		return userName;
	}

	public final String getHeadUrl() {
		return headUrl;
	}

	public final int getForwardCount() {
		return forwardCount;
	}

	public final StatusItem getOrigin() {
		return origin;
	}

	public final LbsItem getLbsData() {
		return lbsData;
	}

	@Override
	public final String toString() {
		return "StatusItem [id=" + statusId + ", userId=" + userId + ", time="
				+ time + ", content=" + content + ", commentCount="
				+ commentCount + ", userName=" + userName + ", headURL="
				+ headUrl + ", forwardCount=" + forwardCount + ", origin="
				+ origin + ", lbsData=" + lbsData + "]";
	}

}
