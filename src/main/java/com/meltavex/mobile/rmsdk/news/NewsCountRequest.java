/*
 * Describes a news.getCount request whose response type is NewsCountResponse, with each field
 * tagged by the parameter name it carries and whether it is required or optional. Only the public
 * constructor fills values from outside; every setter and getter is private.
 */
package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotation.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 获取消息通知数（新鲜事，好友请求，私信）
 */
@RestMethodName(value = "news.getCount")
public final class NewsCountRequest extends RequestBase<NewsCountResponse> {
    /**
     *  消息类型编号列表
     */
    @RequiredParam(value = "sub_types")
    private String subTypes;

    /**
     *  消息分类
     */
    @RequiredParam(value = "type")
    private int type;

    /**
     *  更新时间戳
     */
    @OptionalParam(value = "update_timestamp")
    private Integer updateTimestamp;

    /**
     *  取前n个数据
     */
    @OptionalParam(value = "total")
    private Integer total;

    /**
     * Fills both required parameters; updateTimestamp and total stay null because nothing public
     * assigns them.
     */
    public NewsCountRequest(String subTypes, int type) {
        this.subTypes = subTypes;
        this.type = type;
    }

    private void setType(int type) {
        this.type = type;
    }

    private void setUpdateTimestamp(Integer updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }

    private void setSubTypes(String subTypes) {
        this.subTypes = subTypes;
    }

    private void setTotal(Integer total) {
        this.total = total;
    }

    private String getSubTypes() {
        return subTypes;
    }

    /**
     * The int field would default to 0, but the constructor always assigns it, so type holds
     * whatever value the caller passed.
     */
    private int getType() {
        return type;
    }

    private Integer getUpdateTimestamp() {
        return updateTimestamp;
    }

    private Integer getTotal() {
        return total;
    }
}
