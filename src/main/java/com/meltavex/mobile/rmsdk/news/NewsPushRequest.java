/*
 * Carries the parameters for the push call: sub_types and type are required, and client_info is
 * optional. NewsPushResponse is named as the result type.
 */
package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotation.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * server主动PUSH的消息
 */
@RestMethodName(value = "news.push")
public final class NewsPushRequest extends RequestBase<NewsPushResponse> {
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
     *  客户端信息
     */
    @OptionalParam(value = "client_info")
    private String clientInfo;

    /**
     * This is the only constructor, and it is private. It takes both required values together, and
     * clientInfo stays null until its setter runs.
     */
    private NewsPushRequest(String subTypes, int type) {
        this.subTypes = subTypes;
        this.type = type;
    }

    /**
     * type is a primitive int and reads 0 if unset. subTypes and clientInfo are references that
     * can be null.
     */
    private void setType(int type) {
        this.type = type;
    }

    private void setSubTypes(String subTypes) {
        this.subTypes = subTypes;
    }

    private void setClientInfo(String clientInfo) {
        this.clientInfo = clientInfo;
    }

    private String getSubTypes() {
        return subTypes;
    }

    private int getType() {
        return type;
    }

    private String getClientInfo() {
        return clientInfo;
    }
}
