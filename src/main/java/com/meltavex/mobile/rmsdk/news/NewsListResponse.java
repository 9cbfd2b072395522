/*
 * Holds the NewsItem entries under news_list as the result type of NewsListRequest. The getter
 * returns the stored list itself, or null if it was never set.
 */
package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonField;

import java.util.List;

public final class NewsListResponse extends ResponseBase {
    /**
     *  新消息列表
     */
    @JsonField(value = "news_list")
    private List<NewsItem> newsList;

    private List<NewsItem> getNewsList() {
        return newsList;
    }

    private void setNewsList(List<NewsItem> newsList) {
        this.newsList = newsList;
    }
}
