/*
 * Holds the result of a feed list call: the feed_list entries plus has_more, is_mini_feed and
 * code, each bound from its JSON key. FeedGetRequest names this type as its response.
 */
package com.meltavex.mobile.rmsdk.state;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonField;

import java.util.ArrayList;
import java.util.List;

/**
 * 带有Feed列表的Response信息
 */
public final class FeedListResponse extends ResponseBase {

    /**
     * Declared as a List, but the setter below accepts only an ArrayList.
     */
    @JsonField(name = "feed_list")
    private List<FeedItem> feedList;

    /**
     * has_more and is_mini_feed are ints, not booleans.
     */
    @JsonField(name = "has_more")
    private int hasMore;

    @JsonField(name = "is_mini_feed")
    private int isMiniFeed;
    
    @JsonField(name = "code")
    private int code;

    private List<FeedItem> getFeedList() {
        return feedList;
    }

    private void setFeedList(ArrayList<FeedItem> feedList) {
        this.feedList = feedList;
    }

    private int getHasMore() {
        return hasMore;
    }

    private void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }
    

    private int getIsMiniFeed() {
		return isMiniFeed;
	}
    
    
    private void setIsMiniFeed(int isMiniFeed) {
		this.isMiniFeed = isMiniFeed;
	}
    
    private int getCode() {
		return code;
	}
    
   
    private void setCode(int code) {
		this.code = code;
	}
}
