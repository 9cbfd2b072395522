/*
 * Holds shared content inside a feed entry: url, comment, video data, and the source and owner,
 * each bound from its JSON key. FeedItem holds one Share; the accessors are private and only read
 * or write fields.
 */
package com.meltavex.mobile.rmsdk.state;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonField;

/**
 * 分享内容
 *
 */
public final class Share extends ResponseBase{

	@JsonField(name = "url")
	private String url;

	@JsonField(name = "comment")
	private String comment;

	@JsonField(name = "video_url")
	private String videoUrl;

	/**
	 * video_support is an int kept apart from video_url; nothing here ties one to the other.
	 */
	@JsonField(name = "video_support")
	private int videoSupport;

	/**
	 * source_id and owner_id are longs, so each holds 0 until assigned; owner_name is kept
	 * alongside owner_id as a string.
	 */
	@JsonField(name = "source_id")
	private long sourceId;

	@JsonField(name = "owner_name")
	private String ownerName;

	@JsonField(name = "owner_id")
	private long ownerId;

	private long getSourceId() {
		return sourceId;
	}

	private void setSourceId(long sourceId) {
		this.sourceId = sourceId;
	}

	private void setVideoSupport(int videoSupport) {
		this.videoSupport = videoSupport;
	}

	private String getOwnerName() {
		return ownerName;
	}

	private void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	private long getOwnerId() {
		return ownerId;
	}

	private void setOwnerId(long ownerId) {
		this.ownerId = ownerId;
	}

	private String getUrl() {
		return url;
	}

	private void setUrl(String url) {
		this.url = url;
	}

	private String getComment() {
		return comment;
	}

	private void setComment(String comment) {
		this.comment = comment;
	}

	private String getVideoUrl() {
		return videoUrl;
	}


	private void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	private int getVideoSupport() {
		return videoSupport;
	}

}
