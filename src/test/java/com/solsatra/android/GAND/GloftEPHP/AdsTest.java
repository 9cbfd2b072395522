package com.solsatra.android.GAND.GloftEPHP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.solsatra.android.GAND.GloftEPHP.GLUtils.Device;
import com.solsatra.android.GAND.GloftEPHP.GLUtils.Encrypter;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.AdsHandler;
import standin.StandInServer;
import testing.Host;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Searches the views depth-first for a Button with exactly this text, and returns null when
     * there is none.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(text))
            return (Button) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    @Test
    public void bannerAdFromTheListedProvider() throws Exception {
        StandInServer.start();
        // Only EPHP has a provider list, so AdServer for any other game code must report no ads.
        AdsHandler.setProviders("EPHP", "ADMOB|SOLSATRA");
        try {
            Intent intent = new Intent().putExtra("language", 0).putExtra("gamecode", "EPHP");
            AdServerActivity activity = Robolectric.buildActivity(AdServerActivity.class, intent).setup().get();
            AdServer server = activity.server;
            AdServer other = new AdServer(activity, "ZZZZ", "1.0.0", 0); // no list handed
            // Running the task on this thread means the check below follows its end.
            new AdFetchTask(other).run();
            assertFalse(other.adsAvailable);

            button(activity.layout, "Load ad").performClick();
            Host.idleUntil(() -> server.adsAvailable, 5000);
            // Language 0 must show up in the request as lg=EN, after the game code.
            assertTrue(server.requestUrl, server.requestUrl.startsWith("http://127.0.0.1:18080/ads/request?game=EPHP&lg=EN"));

            button(activity.layout, "Show ad").performClick();
            Host.idleUntil(() -> shadowOf(server.webView).getLastLoadedUrl() != null, 5000);
            String url = shadowOf(server.webView).getLastLoadedUrl();
            String banner = "http://127.0.0.1:18080/ads/banner?data=";
            // The banner query is encrypted between data= and &enc=1. Decrypting it must give the
            // plain query, including this device's id.
            assertTrue(url, url.startsWith(banner) && url.endsWith("&enc=1"));
            String query = Encrypter.decrypt(url.substring(banner.length(), url.length() - "&enc=1".length()));
            assertTrue(query, query.startsWith("game=EPHP&lg=EN&udid=" + Device.getDeviceId()));
            server.loadThread.interrupt(); // the page never finishes loading here
            server.loadThread.join(5000);
            // After the load thread ends, adState returns to "none" and loading is cleared.
            assertEquals("none", server.adState);
            assertFalse(server.loading);

            // Closing must mark the ad as cancelled and hide the WebView.
            button(activity.layout, "Close ad").performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(server.cancelled);
            assertEquals(View.GONE, server.webView.getVisibility());

            // The Free cash button hides once the toast reports that there is none. This can take
            // up to 12 s.
            Host.idleUntil(() -> "No free cash available.".equals(ShadowToast.getTextOfLatestToast()), 12000);
            assertEquals(View.GONE, button(activity.layout, "Free cash").getVisibility());
        } finally {
            AdsHandler.clear();
            StandInServer.stop();
        }
    }

    @Test
    public void adLinkRules() throws Exception {
        AdServerActivity activity = Robolectric.setupActivity(AdServerActivity.class);
        WebViewClient client = new AdWebViewClient2(activity.server, (byte) 0);

        assertTrue(client.shouldOverrideUrlLoading(activity.server.webView, "skt:123"));
        assertEquals("T store not found...", ShadowToast.getTextOfLatestToast());
        client.shouldOverrideUrlLoading(activity.server.webView, "link:http://example.org/");
        assertEquals("http://example.org/", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(client.shouldOverrideUrlLoading(activity.server.webView, "goto:shop"));
        String log = new String(Files.readAllBytes(Paths.get(System.getenv("ENGINE_LOG"))), StandardCharsets.UTF_8);
        assertTrue(log.contains("engine: Game.splashScreenFunc(shop)"));
    }

    /**
     * The interstitial loads the URL from its resources. An skt: link with no store installed must
     * finish the activity with a toast.
     */
    @Test
    public void interstitialClosesOnAStoreLinkWithoutTheStore() throws Exception {
        AdServerInterstitial interstitial = Robolectric.setupActivity(AdServerInterstitial.class);
        assertEquals(interstitial.getString(R.string.ad_interstitial_url), shadowOf(interstitial.webView).getLastLoadedUrl());

        shadowOf(interstitial.webView).getWebViewClient().shouldOverrideUrlLoading(interstitial.webView, "skt:123");

        Host.idleUntil(interstitial::isFinishing, 5000);
        assertEquals("T store application not installed...", ShadowToast.getTextOfLatestToast());
    }

    /**
     * YoukuPlayer loads links in its own WebView. SplashScreenActivity opens link: URLs in another
     * activity and then finishes.
     */
    @Test
    public void youkuKeepsLinksInsideAndSplashOpensThemOutside() throws Exception {
        YoukuPlayer youku = Robolectric.buildActivity(YoukuPlayer.class, new Intent().putExtra("url", "http://example.org/v")).setup().get();
        assertEquals("http://example.org/v", shadowOf(youku.webView).getLastLoadedUrl());
        assertTrue(shadowOf(youku.webView).getWebViewClient().shouldOverrideUrlLoading(youku.webView, "http://example.org/b"));
        assertEquals("http://example.org/b", shadowOf(youku.webView).getLastLoadedUrl());

        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, new Intent().putExtra("url", "http://example.org/s")).setup().get();
        WebView page = splash.webView;
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "link:http://example.org/a");
        Host.idleUntil(splash::isFinishing, 5000);
        assertEquals("http://example.org/a", shadowOf(splash).getNextStartedActivity().getDataString());

        // Without a url extra, both activities must finish as soon as they are created.
        for (Class<? extends Activity> type : Arrays.asList(YoukuPlayer.class, SplashScreenActivity.class))
            assertTrue(Robolectric.buildActivity(type).create().get().isFinishing());
    }
}
