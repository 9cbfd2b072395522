/*
 * When the media player reaches the end of the video, calls finishVideo on the owning view.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.media.MediaPlayer;

final class VideoCompletionListener implements MediaPlayer.OnCompletionListener{
	final MyVideoView videoView;

	VideoCompletionListener(MyVideoView myvideoview)
	{
		videoView = myvideoview;
	}

	public void onCompletion(MediaPlayer mediaplayer)
	{
		videoView.finishVideo();
	}
}
