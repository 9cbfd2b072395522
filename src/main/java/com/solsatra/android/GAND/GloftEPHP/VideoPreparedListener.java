/*
 * Once the player is prepared, sets both the left and right volume to zero, so the video plays
 * muted.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.media.MediaPlayer;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener{
	final MyVideoView videoView;

	VideoPreparedListener(MyVideoView myvideoview)
	{
		videoView = myvideoview;
	}

	public void onPrepared(MediaPlayer mediaplayer)
	{
		mediaplayer.setVolume(0.0F, 0.0F);
	}
}
