/* Stand-in for the WeChat share SDK: a request to the WeChat app. */
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {

    public String transaction;
}
