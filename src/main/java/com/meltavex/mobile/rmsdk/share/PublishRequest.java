/*
 * Describes a "share.publish" call whose typed result is PublishResponse. It carries a required
 * int source_type plus optional type, id, uid, url and comment values. The optional values use
 * boxed types or String so they can remain null when unset. The constructor and every setter and
 * getter are private.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotation.RestMethod;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethod(value = "share.publish")
public final class PublishRequest extends RequestBase<PublishResponse> {

    @RequiredParam(value = "source_type")
    private int sourceType;
    @OptionalParam(value = "type")
    private Integer type;
    @OptionalParam(value = "id")
    private Long id;
    /**
     * The field is named userId, but its parameter key is "uid".
     */
    @OptionalParam(value = "uid")
    private Integer userId;
    @OptionalParam(value = "url")
    private String url;
    @OptionalParam(value = "comment")
    private String comment;

    /* 分享源
     * @param sourceType 分享的来源 */

    private PublishRequest(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * 分享的来源
     */
    private void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * 被分享内容所属的用户ID
     */
    private void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * 被分享内容的ID
     */
    private void setId(Long id) {
        this.id = id;
    }

    /**
     * 被分享内容的URL
     */
    private void setUrl(String url) {
        this.url = url;
    }

    /**
     * 用户分享的类型
     */
    private void setType(Integer type) {
        this.type = type;
    }

    /**
     * 分享的评论
     */
    private void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * 分享的来源
     */
    private int getSourceType() {
        return sourceType;
    }

    /**
     * 用户分享的类型
     */
    private Integer getType() {
        return type;
    }

    /**
     * 被分享内容的ID
     */
    private Long getId() {
        return id;
    }

    /**
     * 被分享内容所属的用户ID
     */
    private Integer getUserId() {
        return userId;
    }

    /**
     * 被分享内容的URL
     */
    private String getUrl() {
        return url;
    }

    /**
     * 分享的评论
     */
    private String getComment() {
        return comment;
    }
}
