/*
 * Filters the friend list by typed text, searching pinyin first and then the name, and stores the
 * matched range on each Friend for highlighting. performFiltering works from backupFriends, a copy
 * of the full list taken on the first filtering call. An empty constraint returns that copy and
 * clears the backup. publishResults replaces listView.friends, recomputes which entries start a
 * letter group, refreshes the adapter and sets the letter header to the first entry's group.
 */
package com.meltavex.mobile.rmsdk.component.share.views;

import android.widget.Filter;

import com.meltavex.mobile.rmsdk.core.utils.ResourcesUtils;

import java.util.ArrayList;

public final class FriendFilter extends Filter {
	final FriendListView listView;

	public FriendFilter(final FriendListView listView) {
		this.listView = listView;
	}

	@Override
	protected final FilterResults performFiltering(final CharSequence constraint) {
		if (listView.friends == null) {
			return null;
		}
		FilterResults results = new FilterResults();
		// The first call after a reset snapshots the full list, so later calls filter that
		// snapshot and not the already narrowed friends.
		if (listView.backupFriends == null) {
			synchronized (listView.adapter) {
				listView.backupFriends = listView.friends.clone();
			}
		}
		if (constraint == null || constraint.length() == 0) {
			synchronized (listView.adapter) {
				for (Friend f : listView.backupFriends) {
					f.matchStart = f.matchEnd = 0;
				}
				Friend[] copy = listView.backupFriends.clone();
				results.values = copy;
				results.count = copy.length;
				listView.backupFriends = null;
			}
		} else {
			// Pinyin and name are both searched with the upper-cased constraint, and a friend with
			// null pinyin keeps index -1 and is left out.
			String prefixString = constraint.toString().toUpperCase();
			ArrayList<Friend> values = new ArrayList<Friend>();
			for (Friend value : listView.backupFriends) {
				int index = -1;
				if (value.pinyin != null) {
					if (value.pinyin.contains(prefixString)) {
						index = value.pinyin.indexOf(prefixString);
					} else if (value.name.contains(prefixString)) {
						index = value.name.indexOf(prefixString);
					} else {
						index = -1;
					}
				}
				if (index != -1) {
					// Clamping keeps the range inside the name when the match was found in the
					// longer pinyin; a name of length 2 with "AB" matched at pinyin index 3 gives
					// 2..2.
					value.matchStart = Math.min(index, value.name.length());
					value.matchEnd = Math.min(index + prefixString.length(), value.name.length());
					values.add(value);
				}
			}
			Friend[] filtered = new Friend[values.size()];
			values.toArray(filtered);
			results.values = filtered;
			results.count = filtered.length;
		}
		return results;
	}

	@Override
	protected final void publishResults(final CharSequence constraint, final FilterResults results) {
		if (listView.friends == null) {
			return;
		}
		listView.friends = (Friend[]) results.values;
		char index = '0';
		for (int i = 0; i < listView.friends.length; i++) {
			char letter = listView.friends[i].indexLetter;
			listView.friends[i].firstInGroup = false;
			// An entry is marked as a group start wherever its letter differs from the previous
			// entry's.
			if (letter != index) {
				listView.friends[i].firstInGroup = true;
				index = letter;
			}
		}
		// An empty result invalidates the adapter instead of reporting a data change.
		if (results.count > 0) {
			listView.adapter.notifyDataSetChanged();
		} else {
			listView.adapter.notifyDataSetInvalidated();
		}
		if (listView.friends.length > 0) {
			char letter = listView.friends[0].indexLetter;
			String indexString;
			if (letter == '@') {
				indexString = listView.getResources().getString(
						ResourcesUtils.getStringId(listView.getContext(), "renren_share_at_recent"));
			} else {
				indexString = String.valueOf(letter);
			}
			listView.letterHeader.setText(indexString);
		}

	}

}
