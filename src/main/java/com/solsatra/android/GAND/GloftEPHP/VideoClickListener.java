/*
 * A tap on the video ends it early through finishVideo, the same call used on completion and on
 * error.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.view.View;

final class VideoClickListener implements View.OnClickListener{
	final MyVideoView videoView;

	VideoClickListener(MyVideoView myvideoview)
	{
		videoView = myvideoview;
	}

	public void onClick(View view)
	{
		videoView.finishVideo();
	}
}
