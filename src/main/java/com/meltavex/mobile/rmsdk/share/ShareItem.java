/*
 * Models one entry of a share.gets reply, built from thirteen keyed values that the
 * JsonConstructor copies into package-private fields. GetSharesResponse reads those fields
 * directly in toString, and the private getters return them unchanged. It has the same fields as
 * HotItem minus shareCount, userId and shareId.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonParam;

/**
 * Final, with only a private constructor, so other classes can neither subclass it nor call new
 * ShareItem(...).
 */
public final class ShareItem {

	/** 分享ID */
	long id;

	/** 分享类型含义同星球热点类型 */
	int type;

	/** 分享时间 */
	long time;

	/** 分享时间串 */
	String strTime;

	/** 源ID */
	long sourceId;

	/** 源所有者ID */
	int sourceOwnerId;

	/** 原始所有者名 */
	String sourceOwnerName;

	/** 评论数 */
	int commentCount;

	/** 标题 */
	String title;

	/** 描述内容 */
	String description;

	/** 照片 */
	String photo;

	/** 链接 */
	String url;

	/** 是否支持分享视频 */
	int videoSupport;

	/**
	 * Here the parameter order and the assignment order both match the field order, from id
	 * through videoSupport.
	 */
	@JsonConstructor
	private ShareItem(
			@JsonParam(value = "id") long id,
			@JsonParam(value = "type") int type,
			@JsonParam(value = "time") long time,
			@JsonParam(value = "str_time") String strTime,
			@JsonParam(value = "source_id") long sourceId,
			@JsonParam(value = "source_owner_id") int sourceOwnerId,
			@JsonParam(value = "source_owner_name") String sourceOwnerName,
			@JsonParam(value = "comment_count") int commentCount,
			@JsonParam(value = "title") String title,
			@JsonParam(value = "description") String description,
			@JsonParam(value = "photo") String photo,
			@JsonParam(value = "url") String url,
			@JsonParam(value = "video_support") int videoSupport) {
		this.id = id;
		this.type = type;
		this.time = time;
		this.strTime = strTime;
		this.sourceId = sourceId;
		this.sourceOwnerId = sourceOwnerId;
		this.sourceOwnerName = sourceOwnerName;
		this.commentCount = commentCount;
		this.title = title;
		this.description = description;
		this.photo = photo;
		this.url = url;
		// video_support is stored as the raw int, not as a boolean.
		this.videoSupport = videoSupport;
	}
	
	final private long getId() {
		return this.id;
	}
	
	final private int getType() {
		return this.type;
	}
	
	final private long getTime() {
		return this.time;
	}
	
	final private String getStrTime() {
		return this.strTime;
	}
	
	final private long getSourceId() {
		return this.sourceId;
	}
	
	final private int getSourceOwnerId() {
		return this.sourceOwnerId;
	}
	
	final private String getSourceOwnerName() {
		return this.sourceOwnerName;
	}
	
	final private int getCommentCount() {
		return this.commentCount;
	}
	
	final private String getTitle() {
		return this.title;
	}
	
	final private String getDescription() {
		return this.description;
	}
	
	final private String getPhoto() {
		return this.photo;
	}
	
	final private String getUrl() {
		return this.url;
	}
	
	/**
	 * Returns the same int that GetSharesResponse prints as video_support.
	 */
	final private int getVideoSupport() {
		return this.videoSupport;
	}
}
