/*
 * Holds one pushed entry in NewsPushResponse.newsList. Unlike NewsItem, its id, userId, userName
 * and headUrl are single values rather than arrays, so one entry names one user. userCount is
 * still a separate int that nothing here ties to that single user. Every accessor is private.
 */
package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonField;

public final class PushNewsItem extends ResponseBase {
    /**
     *  消息ID
     */
    @JsonField(value = "id")
    private long id;

    /**
     *  消息类型编号
     */
    @JsonField(value = "type")
    private int type;

    /**
     *  用户数量
     */
    @JsonField(value = "user_count")
    private int userCount;

    /**
     *  用户ID
     */
    @JsonField(value = "user_id")
    private long userId;

    /**
     * 用户名
     */
    @JsonField(value = "user_name")
    private String userName;

    /**
     *  用户头像url地址
     */
    @JsonField(value = "head_url")
    private String headUrl;

    /**
     * prefix, title, suffix and brief are four separate strings. No code here assembles them.
     */
    @JsonField(value = "prefix")
    private String prefix;

    @JsonField(value = "title")
    private String title;

    /**
     * The key reads sufix while the field reads suffix, so only the annotation value carries the
     * key spelling.
     */
    @JsonField(value = "sufix")
    private String suffix;

    @JsonField(value = "brief")
    private String brief;

    /**
     * time is stored as a raw string, with no parsing.
     */
    @JsonField(value = "time")
    private String time;

    /**
     * latest is primitive and reads false until set. id, userId, userCount, type and sourceId
     * likewise read 0.
     */
    @JsonField(value = "latest")
    private boolean latest;

    /**
     *  消息原文id
     */
    @JsonField(value = "source_id")
    private long sourceId;

    /**
     * Accessors are private, so no other class can call them without reflection.
     */
    private long getId() {
        return id;
    }

    private void setType(int type) {
        this.type = type;
    }

    /**
     * id is a single long here, whereas NewsItem and FriendRequestItem store a long array under
     * the same key.
     */
    private void setId(long id) {
        this.id = id;
    }

    private void setUserName(String userName) {
        this.userName = userName;
    }

    private void setLatest(boolean latest) {
        this.latest = latest;
    }

    private int getType() {
        return type;
    }

    private void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    private void setUserId(long userId) {
        this.userId = userId;
    }

    private void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    private long getUserId() {
        return userId;
    }

    private void setTime(String time) {
        this.time = time;
    }

    private void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    private String getUserName() {
        return userName;
    }

    private void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    private String getHeadUrl() {
        return headUrl;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    private String getTime() {
        return time;
    }

    private void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    private long getSourceId() {
        return sourceId;
    }

    private void setBrief(String brief) {
        this.brief = brief;
    }

    private String getPrefix() {
        return prefix;
    }

    private String getTitle() {
        return title;
    }

    private String getSuffix() {
        return suffix;
    }

    private String getBrief() {
        return brief;
    }

    private boolean isLatest() {
        return latest;
    }

    private int getUserCount() {
        return userCount;
    }
}
