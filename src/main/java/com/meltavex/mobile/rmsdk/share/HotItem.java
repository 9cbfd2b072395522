/*
 * Models one entry of a share.getHots reply. The JsonConstructor takes sixteen keyed values,
 * including share_id, user_id and share_count, which ShareItem lacks. It stores each in a
 * package-private field that GetHotsResponse reads directly when printing, and the private getters
 * return the same values.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonParam;

/**
 * Final, with only a private constructor, so no other class can subclass it or call new
 * HotItem(...) directly.
 */
public final class HotItem {

	/** 星球热点ID */
	long id;
	/** 星球热点类型 */
	int type;
	/** 星球热点时间 */
	long time;
	/** 星球热点时间字符串 */
	String strTime;
	/** 源ID */
	long sourceId;
	/** 源所有者ID */
	int sourceOwnerId;
	/** 原始为源所有者名 */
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
	/** 分享数 */
	int shareCount;
	/** 用户ID */
	int userId;
	/** 是否支持视频分享 */
	int videoSupport;

	/**
	 * shareId is read from "share_id" and is separate from id; GetHotsResponse.toString does not
	 * print it.
	 */
	long shareId;
	
	/**
	 * Parameter order differs from field order: share_id is the sixth parameter but is assigned
	 * last, and user_id sits between comment_count and title.
	 */
	@JsonConstructor
	private HotItem(
			@JsonParam(value = "id") long id,
			@JsonParam(value = "type") int type,
			@JsonParam(value = "time") long time,
			@JsonParam(value = "str_time") String strTime,
			@JsonParam(value = "source_id") long sourceId, 
			@JsonParam(value = "share_id") long shareId,
			@JsonParam(value = "source_owner_id") int sourceOwnerId,
			@JsonParam(value = "source_owner_name") String sourceOwnerName,
			@JsonParam(value = "comment_count") int commentCount,
			@JsonParam(value = "user_id") int userId,
			@JsonParam(value = "title") String title,
			@JsonParam(value = "description") String description,
			@JsonParam(value = "photo") String photo,
			@JsonParam(value = "url") String url,
			@JsonParam(value = "video_support") int videoSupport,
			@JsonParam(value = "share_count") int shareCount) {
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
		this.userId = userId;
		// Kept as the int sent under video_support, without conversion to a boolean.
		this.videoSupport = videoSupport;
		this.shareCount = shareCount;
		this.shareId = shareId;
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
	
	/**
	 * Returns the count read from "share_count", which GetHotsResponse prints last on each line.
	 */
	final private int getShareCount() {
		return this.shareCount;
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
	
	final private int getVideoSupport() {
		return this.videoSupport;
	}
	
	final private long getShareId() {
		return this.shareId;
	}
	
	final private int getUserId() {
		return this.userId;
	}
}
