/*
 * Prepared listener that hides (GONE) the video's loading indicator once the media player is
 * ready.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.media.MediaPlayer;

final class VideoPreparedListener2
    implements MediaPlayer.OnPreparedListener
{

    final VideoViewGameSpecific videoView;

    VideoPreparedListener2(VideoViewGameSpecific videoviewgamespecific)
    {
        videoView = videoviewgamespecific;
    }

    public final void onPrepared(MediaPlayer mediaplayer)
    {
        videoView.loadingIndicator.setVisibility(8);
    }
}
