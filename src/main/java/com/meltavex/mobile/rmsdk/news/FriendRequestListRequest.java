/*
 * Describes the friend-request list call with two optional paging values, count and page, and
 * names FriendRequestListResponse as its result. Both are Integer, so either can stay null.
 */
package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 获取加好友请求列表消息
 */
@RestMethodName(value = "news.friendRequestList")
public final class FriendRequestListRequest extends RequestBase<FriendRequestListResponse> {
    /**
     * 每页显示条数
     */
    @OptionalParam(value = "count")
    private Integer count;

    /**
     * 页码
     */
    @OptionalParam(value = "page")
    private Integer page;

    /**
     * Setters are private, so other classes can't set count or page without reflection.
     */
    private void setCount(Integer count) {
        this.count = count;
    }

    private void setPage(Integer page) {
        this.page = page;
    }

    private Integer getCount() {
        return count;
    }

    private Integer getPage() {
        return page;
    }
}
