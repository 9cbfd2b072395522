/*
 * Holds a share.getComments reply: the total under "count" and an array of CommentItem built from
 * "comment_list", where each item takes its six values from its own keyed constructor. toString
 * renders the response as text, with a count line followed by one comma-separated line per
 * comment.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonParam;

/**
 * share.getComments API 的响应
 * 
 */
public final class GetCommentsResponse extends ResponseBase {


	private int count;

	private CommentItem[] commentList;

	@JsonConstructor
	private GetCommentsResponse(
			@JsonParam(value = "count") int count,
			@JsonParam(value = "comment_list") CommentItem[] commentList) {
		this.count = count;
		this.commentList = commentList;
	}

	final private int getCount() {
		return count;
	}

	final private CommentItem[] getCommentList() {
		return commentList;
	}

	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("count: ").append(count).append("\n");
		// If commentList is null, only the count line is written; for example, a count of 3 with
		// no list gives "count: 3\n".
		if (commentList != null) {
			// Item fields are read directly instead of through their private getters. A null
			// element in the array ends the loop with a NullPointerException.
			for (CommentItem item : commentList) {
				builder.append("id: ").append(item.id).append(",").append("user_id: ").append(item.userId).append(",").append("user_name: ").append(item.userName).append(",").append("head_url: ").append(item.headUrl).append(",")
				.append("time: ").append(item.time).append(",").append("content: ").append(item.content).append("\n");
			}
		}
		return builder.toString();
	}

	/** 评论项 */
	public static class CommentItem {

		/** 评论ID */
		long id;
		/** 用户ID */
		int userId;
		/** 用户昵称 */
		String userName;
		/** 头像URL */
		String headUrl;
		/** 评论时间 */
		long time;
		/** 内容 */
		String content;

		/**
		 * Parameter order differs from assignment order (time is stored before headUrl). Each
		 * value goes to its like-named field, so the order of the assignments does not matter.
		 */
		@JsonConstructor
		private CommentItem(
				@JsonParam(value = "id") long id,
				@JsonParam(value = "user_id") int userId,
				@JsonParam(value = "user_name") String userName,
				@JsonParam(value = "head_url") String headUrl,
				@JsonParam(value = "time") long time,
				@JsonParam(value = "content") String content) {
			this.id = id;
			this.userId = userId;
			this.userName = userName;
			this.time = time;
			this.headUrl = headUrl;
			this.content = content;
		}

		final private long getId() {
			return id;
		}

		final private int getUserId() {
			return userId;
		}

		final private String getUserName() {
			return userName;
		}

		final private String getHeadUrl() {
			return headUrl;
		}

		final private long getTime() {
			return time;
		}

		final private String getContent() {
			return content;
		}
	}
}
