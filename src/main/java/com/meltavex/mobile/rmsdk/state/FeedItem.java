/*
 * Holds one feed entry, bound from JSON through the @JsonField key on each field. It nests other
 * response types: lists of LikeInfo, Comment2 and Attachment, plus single StatusForward, Share and
 * Place objects, so one entry carries its likes, comments, attachments, forwarded status, shared
 * content and location together. FeedListResponse holds a List of these entries. Getters and
 * setters are all private and only read or replace a field.
 */
package com.meltavex.mobile.rmsdk.state;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonField;

import java.util.List;

/**
 * 一条新鲜事信息
 *
 */
public final class FeedItem extends ResponseBase {

	/**
	 * id is a separate key from source_id below; both are kept as long.
	 */
	@JsonField(name = "id")
	private long id;

	/**
	 * 新鲜事产生的id
	 *
	 */
	@JsonField(name = "source_id")
	private long sourceId;
    
	/**
	 * 头像url
	 *
	 */
	@JsonField(name = "page_image_url")
	private String pageImageUrl;
	
	/**
	 * 头像链接
	 *
	 */
	@JsonField(name = "head_link")
	private String headLink;

	/**
	 * Each LikeInfo in this list carries its own counts and its own array of user ids.
	 */
	@JsonField(name = "likes")
	private List<LikeInfo> likes;

	/**
	 * comment_list holds Comment2 entries, while comment_count is bound separately below; nothing
	 * here keeps the two in step, so the count need not equal the list size.
	 */
	@JsonField(name = "comment_list")
	private List<Comment2> commentList;

	/**
	 * 评论的数量
	 *
	 */
	@JsonField(name = "comment_count")
	private int commentCount;

	/**
	 * type is an int here, whereas FeedGetRequest sends type as a string; compare with the int
	 * codes in its FEED_TYPE_ constants.
	 */
	@JsonField(name = "type")
	private int type;

	/**
	 * Both time as a long and str_time as a string are bound; no conversion between them happens
	 * in this class.
	 */
	@JsonField(name = "time")
	private long time;

	@JsonField(name = "str_time")
	private String strTime;

	@JsonField(name = "user_id")
	private long userId;

	@JsonField(name = "user_name")
	private String userName;

	@JsonField(name = "head_url")
	private String headUrl;

	@JsonField(name = "title")
	private String title;

	@JsonField(name = "url")
	private String url;

	/**
	 * The origin_ fields describe an origin apart from the entry's own title and url;
	 * origin_page_id is an int while the other ids in this class are long.
	 */
	@JsonField(name = "origin_type")
	private int originType;

	@JsonField(name = "origin_title")
	private String originTitle;

	@JsonField(name = "origin_url")
	private String originUrl;

	@JsonField(name = "origin_img")
	private String originImg;

	@JsonField(name = "origin_page_id")
	private int originPageId;

	/**
	 * Object fields such as statusForward, share and place default to null when never assigned, so
	 * a reader must check them before use.
	 */
	@JsonField(name = "status_forward")
	private StatusForward statusForward;

	@JsonField(name = "prefix")
	private String prefix;

	@JsonField(name = "content")
	private String content;

	@JsonField(name = "description")
	private String description;

	/**
	 * The JSON key is spelled attachement_list, and the field and its accessors use the same
	 * spelling; changing the key string changes which JSON member binds here.
	 */
	@JsonField(name = "attachement_list")
	private List<Attachment> attachementList;

	@JsonField(name = "share")
	private Share share;

	@JsonField(name = "place")
	private Place place;

	@JsonField(name = "page_checked")
	private int pageChecked;

	private int getOriginPageId() {
		return originPageId;
	}

	private void setOriginPageId(int originPageId) {
		this.originPageId = originPageId;
	}

	private String getContent() {
		return content;
	}

	private void setContent(String content) {
		this.content = content;
	}

	private void setDescription(String description) {
		this.description = description;
	}

	private String getDescription() {
		return description;
	}

	private Share getShare() {
		return share;
	}

	private void setShare(Share share) {
		this.share = share;
	}

	private Place getPlace() {
		return place;
	}

	private void setPlace(Place place) {
		this.place = place;
	}

	private int getPageChecked() {
		return pageChecked;
	}

	private void setPageChecked(int pageChecked) {
		this.pageChecked = pageChecked;
	}

	// ---------------Setter 和 Getter--------------------------------------------------
	private List<Attachment> getAttachementList() {
		return attachementList;
	}

	private void setAttachementList(List<Attachment> attachementList) {
		this.attachementList = attachementList;
	}

	private String getPrefix() {
		return prefix;
	}

	private void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	private StatusForward getStatusForward() {
		return statusForward;
	}

	private void setStatusForward(StatusForward statusForward) {
		this.statusForward = statusForward;
	}

	private String getOriginImg() {
		return originImg;
	}

	private void setOriginImg(String originImg) {
		this.originImg = originImg;
	}

	/**
	 * The accessors for pageImageUrl and headLink are named getPageImgUrl/setPageImgUrl and
	 * getPageHeadLink/setPageHeadLink, so searching by field name will not find them.
	 */
	private String getPageImgUrl() {
		return pageImageUrl;
	}

	private void setPageImgUrl(String pageImageUrl) {
		this.pageImageUrl = pageImageUrl;
	}
	
	private String getPageHeadLink() {
		return headLink;
	}

	private void setPageHeadLink(String headLink) {
		this.headLink = headLink;
	}

	private List<LikeInfo> getLikes() {
		return likes;
	}

	private void setLikes(List<LikeInfo> likes) {
		this.likes = likes;
	}

	private long getId() {
		return id;
	}

	private void setId(long id) {
		this.id = id;
	}

	private long getSourceId() {
		return sourceId;
	}

	private void setSourceId(long sourceId) {
		this.sourceId = sourceId;
	}

	private List<Comment2> getCommentList() {
		return commentList;
	}

	private void setCommentList(List<Comment2> commentList) {
		this.commentList = commentList;
	}

	private int getCommentCount() {
		return commentCount;
	}

	private void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	private int getType() {
		return type;
	}

	private void setType(int type) {
		this.type = type;
	}

	private long getTime() {
		return time;
	}

	private void setTime(long time) {
		this.time = time;
	}

	private String getStrTime() {
		return strTime;
	}

	private void setStrTime(String strTime) {
		this.strTime = strTime;
	}

	private long getUserId() {
		return userId;
	}

	private void setUserId(long userId) {
		this.userId = userId;
	}

	private String getUserName() {
		return userName;
	}

	private void setUserName(String userName) {
		this.userName = userName;
	}

	private String getHeadUrl() {
		return headUrl;
	}

	private void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	private String getTitle() {
		return title;
	}

	private void setTitle(String title) {
		this.title = title;
	}

	private String getUrl() {
		return url;
	}

	private void setUrl(String url) {
		this.url = url;
	}

	private int getOriginType() {
		return originType;
	}

	private void setOriginType(int originType) {
		this.originType = originType;
	}

	private String getOriginTitle() {
		return originTitle;
	}

	private void setOriginTitle(String originTitle) {
		this.originTitle = originTitle;
	}

	private String getOriginUrl() {
		return originUrl;
	}

	private void setOriginUrl(String originUrl) {
		this.originUrl = originUrl;
	}
}
