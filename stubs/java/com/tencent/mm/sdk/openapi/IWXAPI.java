/*
 * Stand-in for the WeChat share SDK (no served package has this package name): the members the
 * market library calls. See WXAPIFactory for what it does.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

    boolean registerApp(String appId);

    int getWXAppSupportAPI();

    boolean sendReq(BaseReq req);
}
