/*
 * Touch handler for the image button that closes the promotion screen. It darkens the button while
 * pressed and clears the tint when the finger leaves its bounds. On release inside the bounds it
 * calls closeIGP.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

final class ButtonTouchListener implements View.OnTouchListener {
    final IGPFreemiumActivity activity;

    ButtonTouchListener(IGPFreemiumActivity igpfreemiumactivity) {
        activity = igpfreemiumactivity;
    }

    public final boolean onTouch(View view, MotionEvent motionevent) {
        boolean bool = false;
        float x = motionevent.getX();
        float y = motionevent.getY();
        // 0, 1 and 2 are MotionEvent ACTION_DOWN, ACTION_UP and ACTION_MOVE. Other actions return
        // false and are not consumed.
        switch (motionevent.getAction()) {
            case 0:
                ((ImageButton) view)
                        .setColorFilter(Color.argb(100, 0, 0, 0),
                                PorterDuff.Mode.SRC_ATOP);
                bool = true;
                break;
            case 1:
                // Coordinates are relative to the view. A release outside, such as x = -5 or x
                // beyond the width, only clears the tint. A release inside closes the screen and
                // leaves the tint as it is.
                if (x < 0.0F || x > (float) view.getWidth() || y < 0.0F
                        || y > (float) view.getHeight())
                    ((ImageButton) view).setColorFilter(
                            Color.argb(0, 0, 0, 0),
                            PorterDuff.Mode.SRC_ATOP);
                else
                    activity.closeIGP();
                bool = true;
                break;
            case 2:
                // The darkened tint comes back when the finger moves inside again, so the pressed
                // look follows the pointer.
                if (x < 0.0F || x > (float) view.getWidth() || y < 0.0F
                        || y > (float) view.getHeight())
                    ((ImageButton) view).setColorFilter(
                            Color.argb(0, 0, 0, 0),
                            PorterDuff.Mode.SRC_ATOP);
                else
                    ((ImageButton) view).setColorFilter(Color.argb(100, 0, 0,
                            0), PorterDuff.Mode.SRC_ATOP);
                bool = true;
                break;
            default:
                break;
        }
        return bool;
    }
}
