/*
 * Holds one share returned by share.get: its ids, type, times, source and owner details, title,
 * description, photo, url, the sharing user, and three nested objects from "photo_info",
 * "blog_info" and "album_info". The JsonConstructor takes eighteen keyed values and copies each
 * into its field. toString prints fifteen of the scalar fields on one comma-separated line.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonParam;
import com.meltavex.mobile.rmsdk.photo.Photo2;

public final class GetShareResponse extends ResponseBase{

	/** 分享ID */
	long id;

	/** 分享类型含义同星球热点类型 */
	int type;

	/** 分享时间 */
	long time;

	/** 分享时间 */
	String strTime;

	/** 源ID */
	long sourceId;

	/** 评论数 */
	int commentCount;
	
	int extraCount1;
	
	int extraCount2;

	/** 标题 */
	String title;

	/** 描述内容 */
	String description;

	/** 照片 */
	String photo;

	/** 链接 */
	String url;

	/** 原始所有者名 */
	String sourceOwnerName;

	/** 源所有者ID */
	int sourceOwnerId;

	/** 用户ID */
	int userId;

	/** 用户名 */
	String userName;

	/** 用户头像 */
	String headUrl;
	
	/**
	 * These nested objects are filled from the keys photo_info, blog_info and album_info; toString
	 * prints none of them.
	 */
	Photo2 photoInfo;
	
	BlogInfo blogInfo;
	
	AlbumInfo albumInfo;
	
	/**
	 * Parameter order does not follow field order, so each argument goes to its field by name, not
	 * by position. The last parameter is named AlbumInfo, like its type, and is stored in
	 * albumInfo.
	 */
	@JsonConstructor
	private GetShareResponse(
			@JsonParam(value = "id") long id,
			@JsonParam(value = "user_id") int userId,
			@JsonParam(value = "type") int type,
			@JsonParam(value = "time") long time,
			@JsonParam(value = "str_time") String strTime,
			@JsonParam(value = "source_id") long sourceId,
			@JsonParam(value = "user_name") String userName,
			@JsonParam(value = "source_owner_id") int sourceOwnerId,
			@JsonParam(value = "source_owner_name") String sourceOwnerName,
			@JsonParam(value = "comment_count") int commentCount,
			@JsonParam(value = "title") String title,
			@JsonParam(value = "description") String description,
			@JsonParam(value = "photo") String photo,
			@JsonParam(value = "url") String url,
			@JsonParam(value = "head_url") String headUrl,
			@JsonParam(value = "photo_info") Photo2 photoInfo,
			@JsonParam(value = "blog_info") BlogInfo blogInfo,
			@JsonParam(value = "album_info") AlbumInfo AlbumInfo) {
		// The assignments follow field declaration order rather than parameter order. Each one is
		// independent, so reordering them changes nothing.
		this.id = id;
		this.type = type;
		this.time = time;
		this.strTime = strTime;
		this.sourceId = sourceId;
		this.userId = userId;
		this.userName = userName;
		this.sourceOwnerId = sourceOwnerId;
		this.sourceOwnerName = sourceOwnerName;
		this.commentCount = commentCount;
		this.title = title;
		this.description = description;
		this.photo = photo;
		this.url = url;
		this.headUrl = headUrl;
		this.photoInfo = photoInfo;
		this.blogInfo = blogInfo;
		// Inside this constructor, the name AlbumInfo means the parameter, which hides the type of
		// the same name, so the received object is stored here.
		this.albumInfo = AlbumInfo;
	}
	
	final private long getId() {
		return this.id;
	}
	
	final private int getUserId() {
		return this.userId;
	}
	
	final private String getUserName() {
		return this.userName;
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
	
	final private String getHeadUrl() {
		return this.headUrl;
	}

	/**
	 * Prints fifteen scalar fields in a fixed order, ending in a newline; the nested objects are
	 * left out. Null strings appear as "null" through StringBuilder.append.
	 */
	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("id: ").append(id).append(",")
				.append("type: ").append(type).append(",")
				.append("time: ").append(time).append(",")
				.append("str_time: ").append(strTime).append(",")
				.append("source_id: ").append(sourceId).append(",")
				.append("source_owner_id: ").append(sourceOwnerId).append(",")
				.append("source_owner_name: ").append(sourceOwnerName).append(",")
				.append("comment_count: ").append(commentCount).append(",")
				.append("title: ").append(title).append(",")
				.append("description: ").append(description).append(",")
				.append("photo: ").append(photo).append(",")
				.append("user_id: ").append(userId).append(",")
				.append("user_name: ").append(userName).append(",")
				.append("head_url: ").append(headUrl).append(",")
				.append("url: ").append(url).append("\n");
		return builder.toString();
	}
}
