/*
 * Builds and starts a full-screen video ad from values captured at construction: a poster bitmap,
 * a video URL, a callback name and a click URL. run() marks the owning AdServerVideos as playing
 * and stacks the optional poster, a centred VideoView and a top-right close button in a
 * RelativeLayout. It then replaces the activity's content with that layout and starts playback.
 * The VideoView is also stored in the activity's videoView field, and the back-key and
 * close-button listeners are each handed this object.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

final class AdContainer implements Runnable
{
    final VideoPosterLoader screen;
    final String videoUrl;
    final String callbackName;
    final String clickUrl;
    final Bitmap poster;

    AdContainer(VideoPosterLoader videoposterloader, String videoUrl1, String callbackName1, String clickUrl1, Bitmap bitmap)
    {
        screen = videoposterloader;
        videoUrl = videoUrl1;
        callbackName = callbackName1;
        clickUrl = clickUrl1;
        poster = bitmap;
    }

    // the video screen: the poster behind the video, and a close button at the top right
    public final void run()
    {
        AdServerVideos activity = screen.activity;
        activity.videoPlaying = true;
        RelativeLayout layout = new RelativeLayout(activity);
        RelativeLayout.LayoutParams full = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // With no poster, the layout holds only the video and the button.
        if (poster != null)
        {
            ImageView posterView = new ImageView(activity);
            posterView.setImageBitmap(poster);
            // Added before the VideoView because RelativeLayout draws children in the order they
            // are added, so the poster stays beneath the video.
            layout.addView(posterView, full);
        }
        VideoView videoView = new VideoView(activity);
        activity.videoView = videoView;
        videoView.setVideoURI(Uri.parse(videoUrl));
        // Focus settings let the VideoView receive key events, which BackKeyListener needs in
        // order to see the back key.
        videoView.setFocusable(true);
        videoView.setFocusableInTouchMode(true);
        videoView.setOnKeyListener(new BackKeyListener(this));
        RelativeLayout.LayoutParams centered = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        centered.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(videoView, centered);
        ImageButton closeButton = new ImageButton(activity);
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeButton.setOnTouchListener(new ButtonTouchListener2(this));
        RelativeLayout.LayoutParams corner = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        corner.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        corner.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layout.addView(closeButton, corner);
        activity.setContentView(layout);
        // Focus is requested only after setContentView, once the view is attached to the window.
        videoView.requestFocus();
        videoView.start();
    }
}
