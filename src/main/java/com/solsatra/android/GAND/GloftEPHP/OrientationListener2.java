/*
 * Orientation listener that starts listening as soon as it is constructed. On each change it hides
 * the video controls, passes the new angle to the static VideoViewGameSpecific.orientationChanged
 * and shows the controls again.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.content.Context;
import android.os.Build;
import android.view.OrientationEventListener;

import com.solsatra.android.GAND.GloftEPHP.GLUtils.SUtils;

final class OrientationListener2 extends OrientationEventListener
{

    final VideoViewGameSpecific videoView;

    OrientationListener2(VideoViewGameSpecific videoviewgamespecific, Context context)
    {
        super(context);
        videoView = videoviewgamespecific;
        enable();
    }

    public final void onOrientationChanged(int i)
    {
        // Skipped below API 9 and on the one phone model named here. The angle is 0 to 359
        // degrees, or ORIENTATION_UNKNOWN.
        if (Build.VERSION.SDK_INT >= 9 && !SUtils.getPhoneModel().equals("XT910"))
        {
            videoView.hideControls();
            VideoViewGameSpecific.orientationChanged(i);
            videoView.showControls();
        }
    }
}
