/*
 * Holds one comment on a photo, built from eight constructor arguments, each tagged with its JSON
 * key. PhotoCommentsResponse gathers these records from comment_list. After construction the
 * private setters are the only way to change a field. toString prints every field under the label
 * Comment.
 */
package com.meltavex.mobile.rmsdk.photo;

import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonField;

public final class PhotoComment{

	private long id;
	private long userId;
	private String userName;
	private String headUrl;
	private String content;
	/**
	 * Raw long from the time key, kept without conversion; whisper and fromMobile below are
	 * likewise ints stored as received.
	 */
	private long time;
	private int whisper;
	private int fromMobile;

	/**
	 * Copies each argument unchanged. The keys user_name, head_url and from_mobile map to the
	 * camel-case fields, and null strings stay null.
	 */
	@JsonConstructor
	private PhotoComment(
			@JsonField("id") long id,
			@JsonField("user_id") long userId,
			@JsonField("user_name") String userName,
			@JsonField("head_url") String headUrl,
			@JsonField("content") String content,
			@JsonField("time") long time,
			@JsonField("whisper") int whisper,
			@JsonField("from_mobile") int fromMobile) {

		this.id = id;
		this.userId = userId;
		this.userName = userName;
		this.headUrl = headUrl;
		this.content = content;
		this.time = time;
		this.whisper = whisper;
		this.fromMobile = fromMobile;
	}

	
	private long getId() {
		return id;
	}

	
	private void setWhisper(int whisper) {
		this.whisper = whisper;
	}

	
	private void setId(long id) {
		this.id = id;
	}
	
	
	private void setUserName(String userName) {
		this.userName = userName;
	}

	
	private long getUserId() {
		return userId;
	}

	
	private void setFromMobile(int fromMobile) {
		this.fromMobile = fromMobile;
	}

	
	private void setUserId(long userId) {
		this.userId = userId;
	}

	
	private void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	
	private String getUserName() {
		return userName;
	}

	
	private void setTime(long time) {
		this.time = time;
	}

	
	private void setContent(String content) {
		this.content = content;
	}

	
	private String getHeadUrl() {
		return headUrl;
	}

	
	private String getContent() {
		return content;
	}

	
	private long getTime() {
		return time;
	}

	
	private int getWhisper() {
		return whisper;
	}

	
	private int getFromMobile() {
		return fromMobile;
	}
	
	@Override
	public final String toString() {
		// Fields appear in declaration order; null strings print as null instead of throwing.
		return "Comment [id=" + id + ", userId=" + userId + ", userName="
				+ userName + ", headUrl=" + headUrl + ", content=" + content
				+ ", time=" + time + ", whisper=" + whisper + ", fromMobile="
				+ fromMobile + "]";
	}
}
