/*
 * Click handler that toggles playback using the static VideoViewGameSpecific.isPlaying flag. It
 * pauses or plays the video and swaps the play/pause button image to the matching resource.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.view.View;

final class PlayPauseClickListener
    implements android.view.View.OnClickListener
{

    final VideoViewGameSpecific videoView;

    PlayPauseClickListener(VideoViewGameSpecific videoviewgamespecific)
    {
        videoView = videoviewgamespecific;
    }

    public final void onClick(View view)
    {
        if (VideoViewGameSpecific.isPlaying)
        {
            videoView.pause();
            videoView.playPauseButton.setImageResource(0x7f020041);
            return;
        } else
        {
            videoView.play();
            videoView.playPauseButton.setImageResource(0x7f020042);
            return;
        }
    }
}
