/*
 * Runs on the UI thread after AvatarLoader and stores the bitmap on the friend. It shows the
 * bitmap in the friend's recorded head view, or, with none recorded, has the adapter redraw so
 * getView picks up the avatar.
 */
package com.meltavex.mobile.rmsdk.component.share.views;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class AvatarUpdater implements Runnable {
	final AvatarLoader loader;
	final Bitmap bitmap;

	AvatarUpdater(final AvatarLoader aLoader, final Bitmap pBitmap) {
		loader = aLoader;
		bitmap = pBitmap;
	}

	@Override
	public final void run() {
		loader.friend.avatar = bitmap;
		if (loader.friend.headView != null) {
			loader.friend.headView.setBackgroundDrawable(new BitmapDrawable(bitmap));
		} else {
			loader.listView.adapter.notifyDataSetChanged();
		}
	}
}
