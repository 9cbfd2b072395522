package com.solsatra.android.GAND.GloftEPHP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideosTest {

    /**
     * The single child of android.R.id.content is whatever view the activity last set as its
     * content, so this tells the ad page layout apart from the full-screen video.
     */
    private static View content(android.app.Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void videoAdPageShowsTheVideoAndReturnsThroughTheCallback() {
        // Only the language extra is given; the page URL is expected to come from
        // R.string.ad_videos_url.
        ActivityController<AdServerVideos> controller = Robolectric.buildActivity(AdServerVideos.class, new Intent().putExtra("language", 1)).setup();
        AdServerVideos videos = controller.get();
        assertEquals(videos.getString(R.string.ad_videos_url), shadowOf(videos.webView).getLastLoadedUrl());
        // Starting a page load must put up the "Loading..." progress dialog.
        shadowOf(videos.webView).getWebViewClient().onPageStarted(videos.webView, "http://example.org/", null);
        assertEquals("Loading...", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());

        // The page reaches the activity through the JavaScript interface named "AdVideos".
        VideoPosterLoader page = (VideoPosterLoader) shadowOf(videos.webView).getJavascriptInterface("AdVideos");
        // Arguments are the video URL, an empty value, the callback name "done" and a poster file
        // that does not exist; playback must start even without the poster.
        page.showPoster("http://example.org/v.mp4", "", "done", "file:///missing.png");
        assertTrue(videos.videoPlaying);
        VideoView video = videos.videoView;
        // While playing, the video view replaces the page as the content view.
        assertSame(content(videos), video.getParent());
        assertEquals("http://example.org/v.mp4", shadowOf(video).getVideoURIString());

        // Back on the video must stop it, put mainLayout back and call the page's callback as
        // "javascript:done()".
        video.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(videos.videoPlaying);
        assertSame(videos.mainLayout, content(videos));
        assertEquals("javascript:done()", shadowOf(videos.webView).getLastLoadedUrl());
        assertEquals(ShadowVideoView.STOP, shadowOf(video).getCurrentVideoState());

        // An "exit:" URL is taken over by the client and finishes the activity.
        shadowOf(videos.webView).getWebViewClient().shouldOverrideUrlLoading(videos.webView, "exit:");
        assertTrue(videos.isFinishing());
        controller.destroy();
        // A call from the page after destroy must not start playback again.
        page.showPoster("http://example.org/v.mp4", "", "done", "file:///missing.png");
        assertFalse(videos.videoPlaying);
    }

    @Test
    public void mutedVideoFinishesAtTheEndOrWithoutUrl() {
        MyVideoView player = Robolectric.buildActivity(MyVideoView.class, new Intent().putExtra("url", "http://example.org/v.mp4")).setup().get();
        // The end of the video finishes the player; the listener does not use its argument, so
        // null is enough.
        shadowOf(player.videoView).getOnCompletionListener().onCompletion(null);
        assertTrue(player.isFinishing());

        // Without a "url" extra the player finishes already in onCreate.
        assertTrue(Robolectric.buildActivity(MyVideoView.class).create().get().isFinishing());
    }

    @Test
    public void gameVideoControls() {
        VideoViewGameSpecific player = Robolectric.buildActivity(VideoViewGameSpecific.class, new Intent().putExtra("url", "http://example.org/v.mp4")).setup().get();
        ShadowVideoView video = shadowOf(player.videoView);

        // Once the video is prepared, the loading indicator is hidden.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, player.loadingIndicator.getVisibility());
        // Each click swaps the button between its two drawables, so two clicks bring back a
        // different one each time.
        player.playPauseButton.performClick();
        assertEquals(0x7f020041, shadowOf(player.playPauseButton.getDrawable()).getCreatedFromResId());
        player.playPauseButton.performClick();
        assertEquals(0x7f020042, shadowOf(player.playPauseButton.getDrawable()).getCreatedFromResId());

        // An error (what 1 is MEDIA_ERROR_UNKNOWN) must not close the player; only completion
        // does.
        video.getOnErrorListener().onError(null, 1, 0);
        assertFalse(player.isFinishing());
        video.getOnCompletionListener().onCompletion(null);
        // completed is static, so it stays set for later tests in the same process.
        assertTrue(VideoViewGameSpecific.completed);
        assertTrue(player.isFinishing());

        // Without a "url" extra this player also finishes in onCreate.
        assertTrue(Robolectric.buildActivity(VideoViewGameSpecific.class).create().get().isFinishing());
    }
}
