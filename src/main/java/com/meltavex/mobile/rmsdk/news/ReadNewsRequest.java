/*
 * Carries one required value, news_id, for the news.readNewsById call, and names ReadNewsResponse
 * as its result type.
 */
package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotation.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName(value = "news.readNewsById")
public final class ReadNewsRequest extends RequestBase<ReadNewsResponse> {
    @RequiredParam(value = "news_id")
    private long newsId;

    /**
     * This is the only constructor, and it is private. newsId is a primitive long, so it can't be
     * null, and any value, including 0, is accepted.
     */
    private ReadNewsRequest(long newsId) {
        this.newsId = newsId;
    }

    private void setNewsId(long newsId) {
        this.newsId = newsId;
    }

    private long getNewsId() {
        return newsId;
    }
}
