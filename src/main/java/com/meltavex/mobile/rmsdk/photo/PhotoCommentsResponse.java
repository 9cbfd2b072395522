/*
 * Carries the count and the comment_list entries returned for a photo's comments, each read into
 * the field tagged with its key.
 */
package com.meltavex.mobile.rmsdk.photo;

import java.util.ArrayList;
import java.util.List;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonField;

public final class PhotoCommentsResponse extends ResponseBase {
	@JsonField("count")
	private int count;
	@JsonField("comment_list")
	private List<PhotoComment> commentList;
	
	
	private int getCount() {
		return count;
	}

	
	private void setCount(int count) {
		this.count = count;
	}

	
	private void setCommentList(List<PhotoComment> commentList) {
		this.commentList = commentList;
	}

	
	private List<PhotoComment> getCommentList() {
		// A null list yields a fresh empty ArrayList on each call, so items added to it are not
		// kept. A non-null list is returned itself, not copied.
		return (commentList == null) ? new ArrayList<PhotoComment>() : commentList;
	}
	
}
