/*
 * Plays the video at the "url" extra in a full-window VideoView and finishes at once when the
 * extra is missing. The prepared, completion, error and click listeners each receive this
 * activity, and finishVideo stops playback before finishing.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

public class MyVideoView extends Activity
{
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        if (url == null)
        {
            finish();
            // finish() does not end onCreate, so the return stops the player being built with a
            // null URL.
            return;
        }
        videoView = new VideoView(this);
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
        videoView.setOnErrorListener(new VideoErrorListener(this));
        videoView.setOnClickListener(new VideoClickListener(this));
        setContentView(videoView);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    final void finishVideo()
    {
        videoView.stopPlayback();
        finish();
    }
}
