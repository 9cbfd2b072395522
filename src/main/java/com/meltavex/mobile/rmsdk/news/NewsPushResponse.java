/*
 * Holds the pushed entries under news_list as PushNewsItem objects, and is the result type
 * NewsPushRequest names.
 */
package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonField;

import java.util.List;

public final class NewsPushResponse extends ResponseBase {
    /**
     *  新消息列表
     */
    @JsonField(value = "news_list")
    private List<PushNewsItem> newsList;

    /**
     * Returns the stored list itself, not a copy, and null until a list is set.
     */
    private List<PushNewsItem> getNewsList() {
        return newsList;
    }

    private void setNewsList(List<PushNewsItem> newsList) {
        this.newsList = newsList;
    }
}
