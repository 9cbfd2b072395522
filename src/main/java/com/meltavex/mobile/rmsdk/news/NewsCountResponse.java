/*
 * Holds the four counts that come back for NewsCountRequest, all as primitive longs, so a count
 * never set reads 0 rather than null.
 */
package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonField;

public final class NewsCountResponse extends ResponseBase {
    /**
     *  新鲜事数量
     */
    @JsonField(value = "news_count")
    private long newsCount;

    /**
     *  好友请求数量
     */
    @JsonField(value = "friend_request_count")
    private long friendRequestCount;

    /**
     *  私信数量
     */
    @JsonField(value = "message_count")
    private long messageCount;

    /**
     *  留言回复数量
     */
    @JsonField(value = "gossip_reply_count")
    private long gossipReplyCount;

    /**
     * No method here adds the four counts together. A total such as 3 + 2 + 1 + 0 = 6 has to be
     * worked out elsewhere, and since every accessor is private, reading the counts from another
     * class needs reflection.
     */
    private long getGossipReplyCount() {
        return gossipReplyCount;
    }

    private void setGossipReplyCount(long gossipReplyCount) {
        this.gossipReplyCount = gossipReplyCount;
    }

    private long getNewsCount() {
        return newsCount;
    }

    private void setNewsCount(long newsCount) {
        this.newsCount = newsCount;
    }

    private long getMessageCount() {
        return messageCount;
    }

    private void setMessageCount(long messageCount) {
        this.messageCount = messageCount;
    }

    private long getFriendRequestCount() {
        return friendRequestCount;
    }

    private void setFriendRequestCount(long friendRequestCount) {
        this.friendRequestCount = friendRequestCount;
    }
}
