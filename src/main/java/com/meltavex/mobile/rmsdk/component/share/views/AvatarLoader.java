/*
 * Loads a friend's avatar on whichever thread runs it. It first checks CacheManager under the hash
 * of the avatar URL, and otherwise fetches the bytes with a GET through the list view's
 * connectCenter. Bytes that decode to a bitmap are cached if they were just fetched. They are then
 * passed to AvatarUpdater through listView.post, so the view change runs on the UI thread.
 */
package com.meltavex.mobile.rmsdk.component.share.views;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.meltavex.mobile.rmsdk.component.share.utils.CacheManager;
import com.meltavex.mobile.rmsdk.core.exception.RequestException;

final class AvatarLoader implements Runnable {
	final FriendListView listView;
	final Friend friend;

	AvatarLoader(final FriendListView fView, final Friend item) {
		listView = fView;
		friend = item;
	}

	@Override
	public final void run() {
		try {
			boolean cached = true;
			byte[] data = CacheManager.getInstance(listView.getContext()).get(
					String.valueOf(friend.avatarUrl.hashCode()));
			if (data == null) {
				data = listView.connectCenter.request(byte[].class, friend.avatarUrl, "GET", null);
				cached = false;
			}

			if (data != null) {
				Bitmap head = BitmapFactory.decodeByteArray(data, 0, data.length);
				if (head != null) {
					if (!cached) {
						CacheManager.getInstance(listView.getContext()).put(
								String.valueOf(friend.avatarUrl.hashCode()), data);
					}
					listView.post(new AvatarUpdater(this, head));
				}
			}
		} catch (RequestException e) {
			e.printStackTrace();
		}
	}
}
