/*
 * Binds listView.friends to the rows of FriendListView, inflating a fresh row layout on every
 * getView call. A row shows a group header when its friend starts a letter group, the name with
 * the filter match tinted, the avatar or a pending load, and a check mark when selected. Row views
 * are written back onto the Friend as headView and selectedView, so later avatar updates and
 * selection changes can reach them.
 */
package com.meltavex.mobile.rmsdk.component.share.views;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mobile.rmsdk.core.utils.ResourcesUtils;

final class FriendAdapter extends BaseAdapter {
	final FriendListView listView;

	FriendAdapter(final FriendListView friendListView) {
		listView = friendListView;
	}

	@Override
	public final int getCount() {
		// A null friends array counts as an empty list.
		return (listView.friends == null) ? 0 : listView.friends.length;
	}

	@Override
	public final Object getItem(final int position) {
		return position;
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		View item = View.inflate(listView.getContext(), ResourcesUtils.getLayoutId(listView
				.getContext(), "renren_frienditem"), null);
		LinearLayout indicator = (LinearLayout) item.findViewById(ResourcesUtils.getIdId(listView
				.getContext(), "renren_frienditem_indicator"));
		TextView indexView = (TextView) item.findViewById(ResourcesUtils.getIdId(listView
				.getContext(), "renren_frienditem_indexview"));
		TextView nameText = (TextView) item.findViewById(ResourcesUtils.getIdId(listView
				.getContext(), "renren_frienditem_name"));
		ImageView head = (ImageView) item.findViewById(ResourcesUtils.getIdId(listView
				.getContext(), "renren_frienditem_head"));
		ImageView selected = (ImageView) item.findViewById(ResourcesUtils.getIdId(listView
				.getContext(), "renren_frienditem_selectedview"));

		Friend friend = listView.friends[position];

		if (friend.firstInGroup) {
			indicator.setVisibility(View.VISIBLE);
			char letter = friend.indexLetter;
			String indexString;
			// The '@' letter marks the recent group, whose header uses the renren_share_at_recent
			// string instead of the letter.
			if (letter == '@') {
				indexString = listView.getResources().getString(
						ResourcesUtils.getStringId(listView.getContext(), "renren_share_at_recent"));
			} else {
				indexString = String.valueOf(letter);
			}
			indexView.setText(indexString);
		}

		// matchEnd 0 means no highlight, since FriendFilter resets both bounds to 0 for an empty
		// filter; matchStart 1 with matchEnd 3 tints name characters 1 and 2.
		if (friend.matchEnd == 0) {
			nameText.setText(friend.name);
		} else {
			SpannableString spanName = new SpannableString(friend.name);
			spanName.setSpan(new ForegroundColorSpan(0xffbd9542), friend.matchStart, friend.matchEnd,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			nameText.setText(spanName);
		}

		if (friend.avatar != null) {
			head.setImageBitmap(friend.avatar);
		} else {
			// The row's image view is recorded so AvatarUpdater can set the bitmap directly once
			// loading finishes.
			listView.loadAvatar(friend);
			listView.friends[position].headView = head;
		}

		if (friend.selected) {
			selected.setVisibility(View.VISIBLE);
			selected.setImageDrawable(listView.checkIcon);
		} else {
			selected.setVisibility(View.GONE);
		}
		listView.friends[position].selectedView = selected;
		return item;
	}
}
