/*
 * Fetches the link thumbnail's bytes in the background through the activity's connection, decodes
 * them, and scales the image so its longer side is at most previewSize. It then shows the preview
 * with the link's title and description. A request error or undecodable data shows the preview
 * with a null image.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.meltavex.mobile.rmsdk.core.exception.RequestException;

/**
 * 下载分享链接的缩略图, 缩放到预览大小后显示
 */
final class LoadThumbTask extends AsyncTask<String, Void, Bitmap> {
	final ShareActivity activity;

	LoadThumbTask(ShareActivity shareActivity) {
		this.activity = shareActivity;
	}

	@Override
	protected final Bitmap doInBackground(String... urls) {
		try {
			byte[] data = activity.connectCenter.request(byte[].class, urls[0], "GET", null);
			Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length);
			if (bm == null) {
				return null;
			}
			// The scale is capped at 1, so small images are never enlarged: 400x200 with
			// previewSize 100 gives 0.25 and 100x50, and each side stays at least 1 pixel.
			float scale = Math.min(1f, (float) activity.previewSize / Math.max(bm.getWidth(), bm.getHeight()));
			return Bitmap.createScaledBitmap(bm, Math.max(1, (int) (bm.getWidth() * scale)),
					Math.max(1, (int) (bm.getHeight() * scale)), true);
		} catch (RequestException e) {
			return null;
		}
	}

	@Override
	protected final void onPostExecute(Bitmap bm) {
		activity.showPreview(bm, activity.linkTitle, activity.linkDesc);
	}
}
