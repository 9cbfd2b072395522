/*
 * Completion listener that sets the static VideoViewGameSpecific.completed flag before asking the
 * view to update its state, so the update sees the finished playback.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.media.MediaPlayer;

final class VideoCompletionListener2
    implements MediaPlayer.OnCompletionListener
{

    final VideoViewGameSpecific videoView;

    VideoCompletionListener2(VideoViewGameSpecific videoviewgamespecific)
    {
        videoView = videoviewgamespecific;
    }

    public final void onCompletion(MediaPlayer mediaplayer)
    {
        VideoViewGameSpecific.completed = true;
        videoView.updateState();
    }
}
