/*
 * Holds the reply to FriendRequestListRequest: count and pageSize as primitive ints that read 0
 * when unset, and the FriendRequestItem entries under news_list.
 */
package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonField;

import java.util.List;

public final class FriendRequestListResponse extends ResponseBase {
    /**
     *  请求数量
     */
    @JsonField(value = "count")
    private int count;

    /**
     *  页大小
     */
    @JsonField(value = "page_size")
    private int pageSize;

    /**
     *  请求列表
     */
    @JsonField(value = "news_list")
    private List<FriendRequestItem> newsList;

    /**
     * Nothing here ties the size of newsList to count or pageSize. A page of 10 entries with count
     * 37 is stored unchanged.
     */
    private List<FriendRequestItem> getNewsList() {
        return newsList;
    }

    private void setCount(int count) {
        this.count = count;
    }

    private void setNewsList(List<FriendRequestItem> newsList) {
        this.newsList = newsList;
    }

    private int getCount() {
        return count;
    }

    private void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    private int getPageSize() {
        return pageSize;
    }
}
