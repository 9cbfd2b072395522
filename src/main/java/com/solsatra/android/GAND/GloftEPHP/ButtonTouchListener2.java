/*
 * Gives an image button pressed-state feedback with a translucent black tint. When a touch is
 * released inside the button's bounds, it returns from video to the main layout and calls the
 * container's JavaScript callback on the web view.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

final class ButtonTouchListener2 implements View.OnTouchListener
{
  final AdContainer container;

  ButtonTouchListener2(AdContainer adContainer)
  {
    this.container = adContainer;
  }

  public final boolean onTouch(View view, MotionEvent event)
  {
    float x = event.getX();
    float y = event.getY();
    boolean ok = true;
    
    switch (event.getAction())
    {
    // Other actions return false, so the touch is not consumed.
    default:
    	ok = false;
    	break;
    case MotionEvent.ACTION_DOWN:
        ((ImageButton)view).setColorFilter(Color.argb(100, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        break;
    case MotionEvent.ACTION_MOVE:
    	// Sliding off the button removes the tint, so a release there reads as cancelled; sliding
    	// back on restores it.
    	if ((x < 0.0F) || (x > view.getWidth()) || (y < 0.0F) || (y > view.getHeight()))
        	((ImageButton)view).setColorFilter(Color.argb(0, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        	else
        		((ImageButton)view).setColorFilter(Color.argb(100, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        	break;
    case MotionEvent.ACTION_UP:
        if ((x < 0.0F) || (x > view.getWidth()) || (y < 0.0F) || (y > view.getHeight()))
        {
          ((ImageButton)view).setColorFilter(Color.argb(0, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
          // Released outside the bounds: only the tint is cleared and no callback runs.
          break;
        }
        this.container.screen.activity.videoPlaying = false;
    	this.container.screen.activity.setContentView(this.container.screen.activity.mainLayout);
    	this.container.screen.activity.webView.loadUrl("javascript:" + this.container.callbackName + "()");
    }
    return ok;
  }
}
