/*
 * Touch handler for the rewards button on the promotion screen. It darkens the button on press and
 * keeps the tint in step with the finger moving in or out of the bounds. On release inside, it
 * clears the tint and runs showRewardsInfo() in the loaded page.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

final class RewardsButtonTouchListener implements View.OnTouchListener {
    final IGPFreemiumActivity activity;

    RewardsButtonTouchListener(IGPFreemiumActivity igpfreemiumactivity) {
        activity = igpfreemiumactivity;
    }

    public final boolean onTouch(View view, MotionEvent motionevent) {
        boolean flag = false;
        float f = motionevent.getX();
        float f1 = motionevent.getY();
        // 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE. Other actions return false and
        // are not consumed.
        switch (motionevent.getAction()) {
            case 0:
                ((ImageButton) view)
                        .setColorFilter(Color.argb(100, 0, 0, 0),
                                PorterDuff.Mode.SRC_ATOP);
                flag = true;
                break;
            case 1:
                // A release outside the bounds changes nothing, so the tint stays as the last down
                // or move event left it. After a press with no move, for example, the button stays
                // darkened.
                if (f >= 0.0F && f <= (float) view.getWidth()
                        && f1 >= 0.0F && f1 <= (float) view.getHeight()) {
                    ((ImageButton) view).setColorFilter(
                            Color.argb(0, 0, 0, 0),
                            PorterDuff.Mode.SRC_ATOP);

                    activity.webView.loadUrl("javascript:showRewardsInfo()");
                }
                flag = true;
                break;
            case 2:
                // Move clears the tint outside the bounds and darkens the button inside, so the
                // pressed look follows the pointer.
                if (f < 0.0F || f > (float) view.getWidth() || f1 < 0.0F
                        || f1 > (float) view.getHeight())
                    ((ImageButton) view).setColorFilter(
                            Color.argb(0, 0, 0, 0),
                            PorterDuff.Mode.SRC_ATOP);
                else
                    ((ImageButton) view).setColorFilter(Color.argb(100, 0, 0,
                            0), PorterDuff.Mode.SRC_ATOP);
                flag = true;
                break;
            default:
                break;
        }
        return flag;
    }
}
