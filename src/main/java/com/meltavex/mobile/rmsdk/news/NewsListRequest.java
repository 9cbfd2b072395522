/*
 * Describes a news.newsList request returning NewsListResponse, where every field is an optional
 * parameter tagged with its name. The public constructor sets only subTypes; the other fields use
 * boxed types, so they stay null rather than 0 or false until assigned, and all setters and
 * getters are private.
 */
package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 获取新消息列表
 */
@RestMethodName(value = "news.newsList")
public final class NewsListRequest extends RequestBase<NewsListResponse> {
    /**
     *  消息类型编号列表
     */
    @OptionalParam(value = "sub_types")
    private String subTypes;

    /**
     *  消息分类
     */
    @OptionalParam(value = "type")
    private Integer type;

    /**
     *  客户端信息
     */
    @OptionalParam(value = "client_info")
    private String clientInfo;

    /**
     *  是否刷新
     */
    @OptionalParam(value = "reflash")
    private Boolean reflash;

    /**
     *  页码
     */
    @OptionalParam(value = "page")
    private Integer page;

    /**
     *  每页显示条数
     */
    @OptionalParam(value = "page_size")
    private Integer pageSize;

    /**
     *  是否需要简版
     */
    @OptionalParam(value = "summary")
    private Integer summary;

    /**
     * subTypes may be null here, since its parameter is optional; the other six fields are left
     * null.
     */
    public NewsListRequest(String subTypes) {
        this.subTypes = subTypes;
    }

    /**
     * Boolean so an unset refresh flag stays null instead of false.
     */
    private void setReflash(Boolean reflash) {
        this.reflash = reflash;
    }

    /**
     * The summary flag is held as a nullable Integer rather than a Boolean.
     */
    private void setSummary(Integer summary) {
        this.summary = summary;
    }

    private void setSubTypes(String subTypes) {
        this.subTypes = subTypes;
    }

    private void setType(Integer type) {
        this.type = type;
    }

    private void setClientInfo(String clientInfo) {
        this.clientInfo = clientInfo;
    }

    private void setPage(Integer page) {
        this.page = page;
    }

    private Integer getSummary() {
        return summary;
    }

    /**
     * page and pageSize are separate nullable values; nothing here checks that either is positive.
     */
    private void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    private String getSubTypes() {
        return subTypes;
    }

    private Integer getType() {
        return type;
    }

    private String getClientInfo() {
        return clientInfo;
    }

    private Boolean getReflash() {
        return reflash;
    }

    private Integer getPage() {
        return page;
    }

    private Integer getPageSize() {
        return pageSize;
    }
}
