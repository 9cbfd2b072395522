package com.meltavex.renren_account_management;

/**
 * 登录回调，连接AccountManager的回调和使用人人账号的SDK
 */
public interface LoginCallback {

    /** 成功 */
    public void onSuccess();

    /** 失败 */
    public void onFailure();

}
