package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.annotation.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 获取好友生日提醒列表
 */
@RestMethodName(value = "news.getFriendsBirthdayList")
public final class BirthdayListRequest extends RequestBase<BirthdayListResponse> {
}
