package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotation.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * @category 发表评论请求类
 */
@RestMethodName(value = "status.addComment")
public final class AddCommentRequest extends RequestBase<AddCommentResult> {

	/**
	 * The only optional parameter. It is boxed and left null by the constructor, unlike the three
	 * required ones the constructor sets.
	 */
	@OptionalParam(value = "rid")
	private Long rid;

	@RequiredParam(value = "owner_id")
	private long ownerId; // 动态所有者id

	@RequiredParam(value = "content")
	private String content; // 评论内容

	@RequiredParam(value = "status_id")
	private long statusId; // 动态id

	/**
	 * 构造函数
	 * 
	 * @param ownerId
	 *            动态所有者的ID
	 * @param content
	 *            评论内容
	 * @param statusId
	 *            动态ID
	 */
	private AddCommentRequest(final long ownerId, final String content,
			final long statusId) {
		// This is the only constructor, so each instance gets all three required values here.
		// content may still arrive null.
		this.ownerId = ownerId;
		this.content = content;
		this.statusId = statusId;
	}

	/**
	 * @category 所有者ID
	 * @param ownerId
	 *            被评论的动态所有者的ID
	 */
	private void setOwnerId(long ownerId) {
		// The setters replace the values the constructor set; none checks for null or zero.
		this.ownerId = ownerId;
	}

	/**
	 * @category 评论ID
	 * @param rid
	 *            评论ID
	 */
	private void setRid(Long rid) {
		this.rid = rid;
	}

	/**
	 * @category 评论内容
	 * @param content
	 *            评论内容
	 */
	private void setContent(String content) {
		this.content = content;
	}

	/**
	 * @category 动态ID
	 * @param statusId
	 *            动态ID
	 */
	private void setStatusId(long statusId) {
		this.statusId = statusId;
	}

	/**
	 * @category 获取所有者ID
	 * @return 所有者ID
	 */
	private long getOwnerId() {
		return ownerId;
	}

	/**
	 * @category 获取评论内容
	 * @return 评论内容
	 */
	private String getContent() {
		return content;
	}

	/**
	 * @category 获取动态ID
	 * @return 动态ID
	 */
	private long getStatusId() {
		return statusId;
	}

	/**
	 * @category 获取评论ID
	 * @return 评论ID
	 */
	private Long getRid() {
		return rid;
	}
}
