/*
 * Plays the "url" extra full screen in a VideoView. A spinner is stacked over the video and a
 * bottom bar holds one play/pause image. The prepared, completion, error, click and orientation
 * listeners are separate classes that call back into play, pause, showControls, hideControls and
 * updateState. Playback state lives in static fields, so those classes and orientationChanged can
 * reach it without an instance. updateState closes the activity once completed is true.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

public class VideoViewGameSpecific extends Activity
{
    /**
     * Reset to false in each onCreate; once true, the next updateState finishes the activity
     * instead of refreshing the button.
     */
    static boolean completed;
    /**
     * Follows the last play or pause call, and updateState resyncs it from the VideoView.
     */
    static boolean isPlaying;
    /**
     * Last value passed to orientationChanged, in degrees.
     */
    static int orientation;

    VideoView videoView;
    View loadingIndicator;
    ImageView playPauseButton;
    View controls;
    private OrientationListener2 orientationListener;

    static void orientationChanged(int degrees)
    {
        orientation = degrees;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        if (url == null)
        {
            // No url means no video; returning early also leaves orientationListener null, which
            // onDestroy allows for.
            finish();
            return;
        }
        // The static flag outlives earlier instances, so it must be cleared before a new video
        // starts.
        completed = false;
        FrameLayout layout = new FrameLayout(this);
        videoView = new VideoView(this);
        videoView.setOnPreparedListener(new VideoPreparedListener2(this));
        videoView.setOnCompletionListener(new VideoCompletionListener2(this));
        videoView.setOnErrorListener(new VideoErrorListener2(this));
        videoView.setVideoURI(Uri.parse(url));
        layout.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        // A FrameLayout stacks children in the order added, so the spinner and then the bar are
        // drawn over the video.
        loadingIndicator = new ProgressBar(this);
        layout.addView(loadingIndicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout bar = new LinearLayout(this);
        bar.setOnClickListener(new ControlClickListener(this));
        playPauseButton = new ImageView(this);
        // 0x7f020042 is the image updateState shows while playing, and 0x7f020041 the one it shows
        // while paused.
        playPauseButton.setImageResource(0x7f020042);
        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
        bar.addView(playPauseButton);
        controls = bar;
        layout.addView(controls, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        setContentView(layout);
        // Created after setContentView; onDestroy disables it.
        orientationListener = new OrientationListener2(this, this);
        // isPlaying turns true here even before the video is prepared; updateState later corrects
        // it from the VideoView.
        play();
    }

    @Override
    protected void onDestroy()
    {
        if (orientationListener != null)
            orientationListener.disable();
        super.onDestroy();
    }

    final void play()
    {
        videoView.start();
        isPlaying = true;
    }

    final void pause()
    {
        videoView.pause();
        isPlaying = false;
    }

    final void hideControls()
    {
        controls.setVisibility(View.GONE);
    }

    final void showControls()
    {
        controls.setVisibility(View.VISIBLE);
    }

    /**
     * Refreshes the button from the real player state. For example, if the view reports not
     * playing, isPlaying becomes false and the image becomes 0x7f020041.
     */
    final void updateState()
    {
        if (completed)
        {
            finish();
            return;
        }
        isPlaying = videoView.isPlaying();
        playPauseButton.setImageResource(isPlaying ? 0x7f020042 : 0x7f020041);
    }
}
