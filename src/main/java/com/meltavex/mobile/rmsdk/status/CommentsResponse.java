/*
 * Holds a comments reply, built in a single step by the @JsonConstructor constructor from count,
 * page_size and comment_list.
 */
package com.meltavex.mobile.rmsdk.status;

import java.util.List;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonField;

public final class CommentsResponse extends ResponseBase {

	private int count;
	private int pageSize;
	private List<CommentItem> commentList;

	@JsonConstructor
	private CommentsResponse(@JsonField(value = "count") int count,
			@JsonField(value = "page_size") int pageSize,
			@JsonField(value = "comment_list") List<CommentItem> commentList) {
		this.count = count;
		this.pageSize = pageSize;
		// Keeps the given list reference as is. It is not copied, and it can be null if null is
		// passed in.
		this.commentList = commentList;
	}

	/**
	 * The count is stored separately from the list, so it need not equal commentList.size().
	 */
	private int getCount() {
		return count;
	}

	private void setCount(int count) {
		this.count = count;
	}

	private void setCommentList(List<CommentItem> commentList) {
		this.commentList = commentList;
	}

	private int getPageSize() {
		return pageSize;
	}

	private void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	private List<CommentItem> getCommentList() {
		return commentList;
	}
}
