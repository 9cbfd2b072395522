package com.meltavex.mobile.rmsdk.component.share.views;

/**
 * Listener for @-mention editing events
 * 
 * */
public interface AtEditListener {
	/**
	 * Called when the typed search keyword changes
	 * 
	 * @param keyword
	 */
	public void onKeywordChanged(final String keyword);

	/**
	 * Called with the friends that match the keyword
	 * 
	 * @param friendList
	 */
	public void onFriendsFiltered(final Friend[] friendList);

	/**
	 * Called when a friend is removed from or picked in the box
	 * 
	 * @param friend
	 */
	public void onFriendSelected(final Friend friend);

}
