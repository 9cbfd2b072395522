/*
 * Click handler that hides the video controls and then asks the view to update its state.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.view.View;

final class ControlClickListener
    implements android.view.View.OnClickListener
{

    final VideoViewGameSpecific videoView;

    ControlClickListener(VideoViewGameSpecific videoviewgamespecific)
    {
        videoView = videoviewgamespecific;
    }

    public final void onClick(View view)
    {
        videoView.hideControls();
        videoView.updateState();
    }
}
