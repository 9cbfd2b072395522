/*
 * Holds one attachment of a feed entry as bound from JSON: each field carries a @JsonField key,
 * and FeedItem collects these objects in its attachement_list. All accessors are private and only
 * read or replace a field.
 */
package com.meltavex.mobile.rmsdk.state;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonField;

/**
 * 新鲜事附件信息
 * @hide
 */
public final class Attachment extends ResponseBase{

	@JsonField(name="url")
	private String url;

	@JsonField(name = "main_url")
	private String mainUrl;

	@JsonField(name = "type")
	private String type;

	@JsonField(name = "src")
	private String src;

	/**
	 * media_id and owner_id are read into primitive long fields, so each holds 0 until a value is
	 * assigned.
	 */
	@JsonField(name = "media_id")
	private long mediaId;

	@JsonField(name = "owner_id")
	private long ownerId;

	/**
	 * digest is kept as a plain string; nothing in this class parses it.
	 */
	@JsonField(name = "digest")
	private String digest;


	private long getMediaId() {
		return mediaId;
	}

	private void setMediaId(long mediaId) {
		this.mediaId = mediaId;
	}

	private String getType() {
		return type;
	}

	private void setType(String type) {
		this.type = type;
	}

	private String getDigest() {
		return digest;
	}

	private void setDigest(String digest) {
		this.digest = digest;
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

	private String getMainUrl() {
		return mainUrl;
	}

	private void setMainUrl(String mainUrl) {
		this.mainUrl = mainUrl;
	}

	private String getSrc() {
		return src;
	}

	private void setSrc(String src) {
		this.src = src;
	}

}
