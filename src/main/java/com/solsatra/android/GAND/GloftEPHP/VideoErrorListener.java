/*
 * Finishes the video on any playback error and returns true, so the player treats the error as
 * handled and skips its completion callback.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.media.MediaPlayer;

final class VideoErrorListener implements MediaPlayer.OnErrorListener{
	final MyVideoView videoView;

	VideoErrorListener(MyVideoView myvideoview)
	{
		videoView = myvideoview;
	}

	public boolean onError(MediaPlayer mediaplayer, int i, int j)
	{
		videoView.finishVideo();
		return true;
	}
}
