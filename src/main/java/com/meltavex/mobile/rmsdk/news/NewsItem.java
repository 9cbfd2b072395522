/*
 * Holds one entry of NewsListResponse.newsList. Its fields and keys are FriendRequestItem's minus
 * ownerId and ownerName. Unlike PushNewsItem, it keeps ids, user ids, names and avatar addresses
 * as arrays. userCount is a separate int that no code here checks against those array lengths.
 */
package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonField;

public final class NewsItem extends ResponseBase {
    /**
     *  消息ID数值
     */
    @JsonField(value = "id")
    private long[] id;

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
     * prefix, title, suffix and brief are kept apart. This class never combines them into one
     * text.
     */
    @JsonField(value = "prefix")
    private String prefix;

    /**
     *  发出请求用户ID数值
     */
    @JsonField(value = "user_id")
    private long[] userId;

    /**
     * 发出请求用户名数值
     */
    @JsonField(value = "user_name")
    private String[] userName;

    /**
     *  发出请求用户头像数值
     */
    @JsonField(value = "head_url")
    private String[] headUrl;

    @JsonField(value = "title")
    private String title;

    /**
     * The annotation value sufix differs from the field name suffix, so renaming the field does
     * not touch the key.
     */
    @JsonField(value = "sufix")
    private String suffix;

    @JsonField(value = "brief")
    private String brief;

    /**
     * time is held as an unparsed string.
     */
    @JsonField(value = "time")
    private String time;

    /**
     * latest is primitive and reads false until set, just as type, userCount and sourceId read 0.
     */
    @JsonField(value = "latest")
    private boolean latest;

    /**
     *  消息原文id
     */
    @JsonField(value = "source_id")
    private long sourceId;

    /**
     * Every accessor is private. Without reflection, no other class can set or read these fields.
     */
    private void setType(int type) {
        this.type = type;
    }

    private void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    private void setTime(String time) {
        this.time = time;
    }

    private void setLatest(boolean latest) {
        this.latest = latest;
    }

    private void setId(long[] id) {
        this.id = id;
    }

    private void setUserName(String[] userName) {
        this.userName = userName;
    }

    /**
     * Array getters return the stored array itself rather than a copy. An element changed through
     * the result is changed in this item.
     */
    private long[] getId() {
        return id;
    }

    private int getType() {
        return type;
    }

    private void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    private void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    private void setUserId(long[] userId) {
        this.userId = userId;
    }

    private void setHeadUrl(String[] headUrl) {
        this.headUrl = headUrl;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    private long[] getUserId() {
        return userId;
    }

    private void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    private String[] getUserName() {
        return userName;
    }

    private void setBrief(String brief) {
        this.brief = brief;
    }

    private String[] getHeadUrl() {
        return headUrl;
    }

    private String getTime() {
        return time;
    }

    private long getSourceId() {
        return sourceId;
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
