/*
 * Receives the friend array once a friend-list fetch completes.
 */
package com.meltavex.mobile.rmsdk.component.share;

import com.meltavex.mobile.rmsdk.component.share.views.Friend;

/**
 * 获取完好友列表之后的回调接口
 */
interface FriendsCallback {

	void onFriendsLoaded(Friend[] friends);
}
