/*
 * Holds a single status reply. The @JsonConstructor constructor receives the flat JSON fields and
 * packs them into one StatusItem. Every getter and setter here then forwards to that StatusItem,
 * so the StatusItem is the only state the class holds.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonField;

/**
 * @category 动态详细内容类
 */
public final class StatusDetail extends ResponseBase {

	/**
	 * Created in the constructor, and never null afterwards unless the StatusItem constructor
	 * throws.
	 */
	private StatusItem status;

	/**
	 * 构造函数
	 * 
	 * @param id
	 *            动态ID
	 * @param userId
	 *            动态所属用户ID
	 * @param time
	 *            动态发表时间
	 * @param content
	 *            动态内容
	 * @param commentCount
	 *            动态评论数量
	 * @param userName
	 *            动态所属用户用户名
	 * @param headUrl
	 *            动态所属用户头像路径
	 * @param forwardCount
	 *            转播次数
	 * @param origin
	 *            动态的源内容
	 * @param lbsData
	 *            lbs信息
	 */
	@JsonConstructor
	private StatusDetail(@JsonField(value = "id") long id,
			@JsonField(value = "user_id") long userId,
			@JsonField(value = "time") long time,
			@JsonField(value = "content") String content,
			@JsonField(value = "comment_count") int commentCount,
			@JsonField(value = "user_name") String userName,
			@JsonField(value = "head_url") String headUrl,
			@JsonField(value = "forward_count") int forwardCount,
			@JsonField(value = "origin") StatusItem origin,
			@JsonField(value = "lbs_data") LbsItem lbsData) {
		// The argument order must match the StatusItem constructor. id, userId and time are all
		// long, and content, userName and headUrl are all String, so swapping two of them still
		// compiles but puts the values in the wrong fields.
		status = new StatusItem(id, userId, time, content, commentCount,
				userName, headUrl, forwardCount, origin, lbsData);
	}

	/**
	 * The id is exposed here under the name statusId on the wrapped item.
	 */
	private long getId() {
		return status.getStatusId();
	}

	private void setForwardCount(int forwardCount) {
		status.setForwardCount(forwardCount);
	}

	/**
	 * Writes through to the wrapped item, so any other holder of that StatusItem sees the change.
	 */
	private void setId(long id) {
		status.setStatusId(id);
	}

	private void setLbsData(LbsItem lbsData) {
		status.setLbsData(lbsData);
	}

	/**
	 * origin is itself a StatusItem, so one status can carry a nested original status.
	 */
	private void setOrigin(StatusItem origin) {
		status.setOrigin(origin);
	}

	private void setContent(String content) {
		status.setContent(content);
	}

	private long getUserId() {
		return status.getUserId();
	}

	private void setCommentCount(int commentCount) {
		status.setCommentCount(commentCount);
	}

	private void setUserId(long userId) {
		status.setUserId(userId);
	}

	private void setUserName(String userName) {
		status.setUserName(userName);
	}

	/**
	 * Here time is a long. ProfileStatus keeps its time as a String instead.
	 */
	private long getTime() {
		return status.getTime();
	}

	private void setTime(long time) {
		status.setTime(time);
	}

	private void setHeadUrl(String headUrl) {
		status.setHeadUrl(headUrl);
	}

	private String getContent() {
		return status.getContent();
	}

	private int getCommentCount() {
		return status.getCommentCount();
	}

	private String getUserName() {
		return status.getUserName();
	}

	private String getHeadUrl() {
		return status.getHeadUrl();
	}

	private int getForwardCount() {
		return status.getForwardCount();
	}

	/**
	 * Returns whatever origin the wrapped item holds, which may be null.
	 */
	private StatusItem getOrigin() {
		return status.getOrigin();
	}

	private LbsItem getLbsData() {
		return status.getLbsData();
	}
}
