/*
 * Carries the count and the comment_list entries returned for an album's comments, each read into
 * the field tagged with its key.
 */
package com.meltavex.mobile.rmsdk.photo;

import java.util.ArrayList;
import java.util.List;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonField;

public final class AlbumCommentsResponse extends ResponseBase {
	@JsonField("count")
	private int count;
	@JsonField("comment_list")
	private List<AlbumComment> commentList;
	
	
	private int getCount() {
		return count;
	}

	
	private void setCount(int count) {
		this.count = count;
	}

	
	private void setCommentList(List<AlbumComment> commentList) {
		this.commentList = commentList;
	}

	
	private List<AlbumComment> getCommentList() {
		// A null list yields a fresh empty ArrayList on each call, so items added to it are not
		// kept. A non-null list is returned itself, not copied.
		return (commentList == null) ? new ArrayList<AlbumComment>() : commentList;
	}
	
}
