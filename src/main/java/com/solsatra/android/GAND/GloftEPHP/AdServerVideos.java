/*
 * Activity that loads the video-ads page from a string resource into a JavaScript WebView. It
 * exposes a VideoPosterLoader to the page's script under the name "AdVideos", and that loader
 * works with AdContainer, which swaps this activity's content for a video player. The language
 * extra selects the loading string from WebBrowser.languageIds. The destroyed and videoPlaying
 * flags record lifecycle and playback state for code holding the activity, and access$100
 * downloads and decodes a poster bitmap.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.io.InputStream;
import java.net.URL;

public class AdServerVideos extends Activity
{
    boolean destroyed;
    boolean videoPlaying;
    View mainLayout;
    VideoView videoView;
    WebView webView;
    int language;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        language = getIntent().getIntExtra("language", 0);
        // An out-of-range index, for example 7 when there are 5 ids, falls back to 0, so the array
        // lookup in getLocalizedString stays in bounds.
        if (language < 0 || language >= WebBrowser.languageIds.length)
            language = 0;
        mainLayout = new FrameLayout(this);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new AdVideoWebClient(this));
        // Registered before loadUrl because WebView injects JavaScript interfaces on the next page
        // load.
        webView.addJavascriptInterface(new VideoPosterLoader(this, this, (ViewGroup) mainLayout), "AdVideos");
        ((ViewGroup) mainLayout).addView(webView);
        setContentView(mainLayout);
        webView.loadUrl(getString(R.string.ad_videos_url));
    }

    @Override
    protected void onDestroy()
    {
        destroyed = true;
        super.onDestroy();
    }

    final String getLocalizedString(String key)
    {
        // Only "loading" is translated; any other key is returned unchanged.
        if (key.equals("loading"))
            return getString(WebBrowser.languageIds[language]);
        return key;
    }

    // the poster image of a video ad, or null when it cannot be loaded
    static Bitmap access$100(AdServerVideos adservervideos, String url)
    {
        try
        {
            // A blocking network read, so this must be called off the main thread.
            InputStream in = new URL(url).openStream();
            try
            {
                return BitmapFactory.decodeStream(in);
            }
            finally
            {
                // Closes the stream even when decoding throws. Any exception, including one from
                // close, yields null, as does an undecodable image.
                in.close();
            }
        }
        catch (Exception exception)
        {
            return null;
        }
    }
}
