/*
 * Error listener that asks the view to update its state. Returning true marks the error as
 * handled, so MediaPlayer does not then call the completion listener.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.media.MediaPlayer;

final class VideoErrorListener2
    implements MediaPlayer.OnErrorListener
{

    final VideoViewGameSpecific videoView;

    VideoErrorListener2(VideoViewGameSpecific videoviewgamespecific)
    {
        videoView = videoviewgamespecific;
    }

    public final boolean onError(MediaPlayer mediaplayer, int i, int j)
    {
        videoView.updateState();
        return true;
    }
}
