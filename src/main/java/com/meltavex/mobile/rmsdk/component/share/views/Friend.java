/*
 * Holds one friend's data plus list state: index letter, group start, selection, the name range
 * matched by filtering, and the views last bound to it. Two friends are equal when their uid
 * values match.
 */
package com.meltavex.mobile.rmsdk.component.share.views;

import android.graphics.Bitmap;
import android.view.View;

public final class Friend {
	public String name;
	public String pinyin;;
	public long uid;
	public Bitmap avatar;
	public String avatarUrl;
	public char indexLetter = '0';
	public boolean firstInGroup = false;
	public View headView;
	public boolean selected = false;
	public int matchStart;
	public int matchEnd;
	public View selectedView;

	@Override
	public final boolean equals(Object o) {
		return (o == null) ? false : ((o == null || !(o instanceof Friend)) ? false
				: (((Friend) o).uid == uid));
	}

	@Override
	public final String toString() {
		return "name = " + name + "uid" + uid + "index = " + indexLetter + "isFirst = "
				+ firstInGroup + "\r\n";
	}
}
