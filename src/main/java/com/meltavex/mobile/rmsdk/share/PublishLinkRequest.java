/*
 * Describes a "share.publishLink" call whose typed result is PublishLinkResponse. url and title
 * are marked required and are given to the public constructor, while from, thumb_url, desc and
 * comment are marked optional. Callers build the object and then use the public setters for the
 * thumbnail, description and comment. The setters for from, url and title, and getFrom, are
 * private.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotation.RestMethod;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethod(value = "share.publishLink")
public final class PublishLinkRequest extends RequestBase<PublishLinkResponse> {

    @RequiredParam(value = "url")
    private String url;
    @RequiredParam(value = "title")
    private String title;
    @OptionalParam(value = "from")
    private Integer from;
    /**
     * thumbUrl starts as an empty string, whereas desc, comment and from stay null until set;
     * calling setThumbUrl(null) replaces the empty string with null.
     */
    @OptionalParam(value = "thumb_url")
    private String thumbUrl = "";
    @OptionalParam(value = "desc")
    private String desc;
    @OptionalParam(value = "comment")
    private String comment;


    /*
    * @param url   分享的链接 *
    * @param title 分享的标题 *
    */
    public PublishLinkRequest(String url, String title) {
        // Both arguments are stored as given, with no null or empty check.
        this.url = url;
        this.title = title;
    }

    /**
     * 分享的来源
     */
    private void setFrom(Integer from) {
        this.from = from;
    }

    /**
     * 分享的url
     */
    private void setUrl(String url) {
        this.url = url;
    }

    /**
     * 分享的内容标题
     */
    private void setTitle(String title) {
        this.title = title;
    }

    /**
     * 分享的来源
     */
    private Integer getFrom() {
        return from;
    }

    /**
     * 分享的内容缩略图url
     */
    public final void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    /**
     * 分享的文本内容
     */
    public final void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * 分享的本人评论
     */
    public final void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * 分享的url
     */
    public final String getUrl() {
        return url;
    }

    /**
     * 分享的标题
     */
    public final String getTitle() {
        return title;
    }

    /**
     * 被分享内容的图片缩略图Url
     */
    public final String getThumbUrl() {
        return thumbUrl;
    }

    /**
     * 被分享内容的描述
     */
    public final String getDesc() {
        return desc;
    }

    /**
     * 本人对此分享的评论
     */
    public final String getComment() {
        return comment;
    }

}
