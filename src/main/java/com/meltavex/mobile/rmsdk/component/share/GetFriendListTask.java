/*
 * Loads the friend list off the UI thread, from the cached JSON when present and otherwise from
 * every page of the server, which it then caches with the update time. Each friend gets an index
 * letter from the first character of its upper-cased name, and the list is sorted by letter with
 * '#' last and each group's first entry marked. Up to five recently mentioned friends are put in
 * front under '@'. The array, or null on any error, goes to the callback after a toast for a
 * failure or an empty list.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.meltavex.mobile.rmsdk.component.share.utils.CacheManager;
import com.meltavex.mobile.rmsdk.component.share.views.Friend;
import com.meltavex.mobile.rmsdk.core.RMConnectCenter;
import com.meltavex.mobile.rmsdk.friends.FriendUser;
import com.meltavex.mobile.rmsdk.friends.GetFriendsRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 获取好友列表: from the cache, or page by page from the API server; grouped by index letter, the
 * recently @-mentioned friends in front
 */
final class GetFriendListTask extends AsyncTask<Void, Void, Friend[]> {

	/**
	 * A page shorter than this ends the paging.
	 */
	private static final int PAGE_SIZE = 100;

	private static final int MAX_RECENT = 5;

	final Activity activity;

	final FriendsCallback callback;

	private boolean failed;

	GetFriendListTask(Activity activity, FriendsCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	protected final Friend[] doInBackground(Void... params) {
		try {
			CacheManager cache = CacheManager.getInstance(activity);
			byte[] cached = cache.get(ShareActivity.FRIEND_LIST_CACHE_KEY);
			List<FriendUser> users = new ArrayList<FriendUser>();
			if (cached != null) {
				users.addAll(Arrays.asList(CacheManager.deserializeFriends(new String(cached, "UTF-8"))));
			} else {
				RMConnectCenter requester = RMConnectCenter.getInstance(activity);
				// Pages count from 1: for 250 friends the pages hold 100, 100 and 50, and the
				// short third page stops the loop; when the total is an exact multiple of 100, one
				// more request returns an empty or null page that stops it.
				for (int page = 1; ; page++) {
					GetFriendsRequest request = new GetFriendsRequest();
					request.setPage(page);
					request.setPageSize(PAGE_SIZE);
					FriendUser[] list = requester.execute(request).getFriendList();
					if (list != null) {
						users.addAll(Arrays.asList(list));
					}
					if (list == null || list.length < PAGE_SIZE) {
						break;
					}
				}
				// The cache is written only after every page has arrived, because any failed
				// request jumps to the catch first.
				cache.put(ShareActivity.FRIEND_LIST_CACHE_KEY,
						CacheManager.serializeFriends(users.toArray(new FriendUser[0])).getBytes("UTF-8"));
				cache.put(ShareActivity.LAST_UPDATE_CACHE_KEY,
						String.valueOf(System.currentTimeMillis()).getBytes("UTF-8"));
			}
			List<Friend> friends = new ArrayList<Friend>();
			for (FriendUser user : users) {
				Friend f = toFriend(user);
				// pinyin is just the upper-cased name here, so a first character outside A to Z,
				// such as a digit or a Chinese character, gets '#'.
				char first = f.pinyin.length() > 0 ? f.pinyin.charAt(0) : '#';
				f.indexLetter = first >= 'A' && first <= 'Z' ? first : '#';
				friends.add(f);
			}
			Collections.sort(friends, new Comparator<Friend>() {
				@Override
				public int compare(Friend a, Friend b) {
					// '#' is compared as '[', the character right after 'Z', so the '#' group
					// sorts after Z; within a group, entries compare by the upper-cased name.
					char x = a.indexLetter == '#' ? '[' : a.indexLetter;
					char y = b.indexLetter == '#' ? '[' : b.indexLetter;
					return x != y ? x - y : a.pinyin.compareTo(b.pinyin);
				}
			});
			// '0' never equals an index letter (A to Z or '#'), so the first friend always starts
			// a group.
			char index = '0';
			for (Friend f : friends) {
				f.firstInGroup = f.indexLetter != index;
				index = f.indexLetter;
			}
			byte[] recent = cache.get(ShareActivity.RECENT_AT_CACHE_KEY);
			if (recent != null) {
				FriendUser[] recents = CacheManager.deserializeFriends(new String(recent, "UTF-8"));
				// Walking the recents backwards and inserting each at position 0 keeps their
				// order: recents A, B, C end up as A, B, C at the front, with only A marked as the
				// group's first.
				for (int i = Math.min(recents.length, MAX_RECENT) - 1; i >= 0; i--) {
					Friend f = toFriend(recents[i]);
					f.indexLetter = '@';
					f.firstInGroup = i == 0;
					friends.add(0, f);
				}
			}
			return friends.toArray(new Friend[friends.size()]);
		} catch (Exception e) {
			// Any failure, such as a network or JSON error, is reported only through this flag and
			// a null result.
			failed = true;
			return null;
		}
	}

	private static Friend toFriend(FriendUser user) {
		Friend f = new Friend();
		f.name = user.getUserName();
		f.uid = user.getUserId();
		f.avatarUrl = user.getHeadUrl();
		// A null name gives an empty pinyin, which then files the friend under '#'.
		f.pinyin = f.name == null ? "" : f.name.toUpperCase();
		return f;
	}

	@Override
	protected final void onPostExecute(Friend[] friends) {
		// failed is checked first because friends is null in that case.
		if (failed) {
			Toast.makeText(activity, ShareActivity.networkErrorText, Toast.LENGTH_SHORT).show();
		} else if (friends.length == 0) {
			Toast.makeText(activity, ShareActivity.noFriendsText, Toast.LENGTH_SHORT).show();
		}
		// The callback runs in both cases, receiving null after a failure.
		callback.onFriendsLoaded(friends);
	}
}
