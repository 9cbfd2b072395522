/*
 * Handles the back key on an AdContainer's view by leaving video playback: it clears the playing
 * flag, restores the main layout, stops and drops the video view, then calls the page's JavaScript
 * callback named by the container.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.view.KeyEvent;
import android.view.View;

final class BackKeyListener
implements View.OnKeyListener
{
  final AdContainer host;

  BackKeyListener(AdContainer host)
  {
    this.host = host;
  }

  public final boolean onKey(View view, int keyCode, KeyEvent event)
  {
    boolean handled = false;
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      this.host.screen.activity.videoPlaying = false;
      this.host.screen.activity.setContentView(this.host.screen.activity.mainLayout);
      this.host.screen.activity.videoView.stopPlayback();
      this.host.screen.activity.videoView = null;
      this.host.screen.activity.webView.loadUrl("javascript:" + this.host.callbackName + "()");
      handled = true;
    }
    return handled;
  }
}
