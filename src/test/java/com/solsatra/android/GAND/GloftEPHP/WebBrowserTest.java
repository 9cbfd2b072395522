package com.solsatra.android.GAND.GloftEPHP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WebBrowserTest {

    @Test
    public void browserLoadsTheUrlAndHandlesItsLinksAndUploads() {
        Game game = Robolectric.setupActivity(Game.class);
        // OpenBrowser is static and only records the request; the started intent is read back from
        // the game below.
        Game.OpenBrowser("http://example.org/", 0);
        assertTrue(Game.browserOpened);
        Intent started = shadowOf(game).getNextStartedActivity();
        // Building from the game's own intent keeps its extras exactly as OpenBrowser set them.
        ActivityController<WebBrowser> controller = Robolectric.buildActivity(WebBrowser.class, started).setup();
        WebBrowser browser = controller.get();

        // The WebView is added in code as the first child of the webBrowser layout.
        WebView webView = (WebView) ((LinearLayout) browser.findViewById(R.id.webBrowser)).getChildAt(0);
        assertEquals("http://example.org/", shadowOf(webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, "http://example.org/", null);
        assertEquals("Loading...", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());

        final Uri[] picked = new Uri[1];
        ((WebBrowserChromeClient) shadowOf(webView).getWebChromeClient()).openFileChooser(value -> picked[0] = value);
        ShadowActivity.IntentForResult chooser = shadowOf(browser).getNextStartedActivityForResult();
        assertEquals(1, chooser.requestCode);
        shadowOf(browser).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://files/1")));
        assertEquals(Uri.parse("content://files/1"), picked[0]);

        // A market: link goes to another activity and also closes the browser.
        client.shouldOverrideUrlLoading(webView, "market://details?id=x");
        assertEquals("market://details?id=x", shadowOf(browser).getNextStartedActivity().getDataString());
        assertTrue(browser.isFinishing());
        controller.destroy();
        // Destroying the browser clears the flag that OpenBrowser set.
        assertFalse(Game.browserOpened);
    }

    @Test
    public void withoutAUrlTheBrowserFinishes() {
        // A language but no URL: the browser must finish in onCreate.
        Intent intent = new Intent().putExtra("language", 0);

        assertTrue(Robolectric.buildActivity(WebBrowser.class, intent).create().get().isFinishing());
    }
}
