/*
 * Represents one blog entry as eleven private values set once by a single private constructor
 * marked @JsonConstructor, with a @JsonKey on each argument. Every getter is private and just
 * returns its field, and nothing in the class changes the fields afterwards.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonKey;

/**
 * 日志信息
 */
public final class BlogInfo {
    /**
     * The entry id is a long here, while userId is an int and the album id in AlbumInfo is also an
     * int.
     */
    private long id;
    private int userId;
    private String userName;
    private String headUrl;
    /**
     * time is the raw long from the "time" key; this class applies no unit or time zone to it.
     */
    private long time;
    private String title;
    private String content;
    private int viewCount;
    private int commentCount;
    /**
     * visible is stored as the raw int code from "visible", left uninterpreted here.
     */
    private int visible;
    private int shareCount;

    /**
     * Keys are mostly snake_case forms of the field names, such as "head_url" for headUrl and
     * "view_count" for viewCount. Arguments are stored without checks, so null text or negative
     * counts pass through unchanged.
     */
    @JsonConstructor
    private BlogInfo(@JsonKey(value = "id") long id,
                     @JsonKey(value = "user_id") int userId,
                     @JsonKey(value = "user_name") String userName,
                     @JsonKey(value = "head_url") String headUrl,
                     @JsonKey(value = "time") long time,
                     @JsonKey(value = "title") String title,
                     @JsonKey(value = "content") String content,
                     @JsonKey(value = "view_count") int viewCount,
                     @JsonKey(value = "comment_count") int commentCount,
                     @JsonKey(value = "visible") int visible,
                     @JsonKey(value = "share_count") int shareCount) {
        this.id = id;
        this.userId = userId;
        this.userName = userName;
        this.headUrl = headUrl;
        this.time = time;
        this.title = title;
        this.content = content;
        this.viewCount = viewCount;
        this.commentCount = commentCount;
        this.visible = visible;
        this.shareCount = shareCount;
    }

    /**
     * 日志id
     */
    private long getId() {
        return id;
    }

    /**
     * 用户id
     */
    private int getUserId() {
        return userId;
    }

    /**
     * 用户名
     */
    private String getUserName() {
        return userName;
    }

    /**
     * 用户头像URL
     */
    private String getHeadUrl() {
        return headUrl;
    }

    /**
     * 时间
     */
    private long getTime() {
        return time;
    }

    /**
     * 标题
     */
    private String getTitle() {
        return title;
    }

    /**
     * 日志内容
     */
    private String getContent() {
        return content;
    }

    /**
     * 查看次数
     */
    private int getViewCount() {
        return viewCount;
    }

    /**
     * 评论数
     */
    private int getCommentCount() {
        return commentCount;
    }

    /**
     * 可见范围
     */
    private int getVisible() {
        return visible;
    }

    /**
     * 分享数
     */
    private int getShareCount() {
        return shareCount;
    }

}
