/*
 * Opens IGPFreemiumActivity through Game.OpenIGP under Robolectric and checks the intent extras,
 * the page URL with its encrypted query, how the WebViewClient handles special links and load
 * errors, and how rewards reach the engine. Engine calls are read back from Host.engineLog(), and
 * rewards come from StandInServer after being added through AdsHandler. Each test starts from
 * openIgp, which builds the activity from the intent the game actually started.
 */
package com.solsatra.android.GAND.GloftEPHP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebViewClient;

import com.solsatra.android.GAND.GloftEPHP.GLUtils.Device;
import com.solsatra.android.GAND.GloftEPHP.GLUtils.Encrypter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.AdsHandler;
import standin.StandInServer;
import testing.Host;

@RunWith(RobolectricTestRunner.class)
public class IgpTest {

    /**
     * The loaded page must start with this prefix, followed by the encrypted query and then
     * &enc=1.
     */
    private static final String PROMO = "https://promo.example/redir/freemium/hdfreemium.php?data=";

    private Game game;
    private IGPFreemiumActivity igp;

    @Before
    public void openIgp() {
        game = Robolectric.setupActivity(Game.class);
        // OpenIGP starts the activity from the running Game set up just before; the intent it
        // started is taken and checked.
        Game.OpenIGP(1, false, "EPHP");
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(IGPFreemiumActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("language", -1));
        assertFalse(started.getBooleanExtra("isPortrait", true));
        assertEquals("EPHP", started.getStringExtra("gamecode"));
        // Building from that intent hands language, orientation and game code to the activity.
        igp = Robolectric.buildActivity(IGPFreemiumActivity.class, started).setup().get();
    }

    private WebViewClient client() {
        // The client installed on the activity's WebView; tests call its callbacks directly
        // instead of loading pages.
        return shadowOf(igp.webView).getWebViewClient();
    }

    @Test
    public void pageUrlCarriesTheEncryptedQueryAndTheSignalClosesTheIgp() throws Exception {
        String url = shadowOf(igp.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith(PROMO) && url.endsWith("&enc=1"));
        // Cuts off the prefix and &enc=1 and decrypts the middle. The result must hold from=EPHP,
        // lg=FR for the language 1 given in openIgp, and the device id, and end in &rewards=1.
        String query = Encrypter.decrypt(url.substring(PROMO.length(), url.length() - "&enc=1".length()));
        assertTrue(query, query.contains("from=EPHP") && query.contains("lg=FR") && query.endsWith("&rewards=1"));
        assertTrue(query, query.contains("udid=" + Device.getDeviceId()));

        Game.igpState = 2;
        // With igpState 2, this URL finishes the activity, resets igpState to 0 and logs
        // nativeIGPClose; sound suspension comes later, so it is polled.
        client().shouldOverrideUrlLoading(igp.webView, "http://signal-back.com");

        assertTrue(igp.isFinishing());
        assertEquals(0, Game.igpState);
        assertTrue(Host.engineLog().contains("engine: Game.nativeIGPClose()"));
        Host.idleUntil(() -> {
            // engineLog throws a checked exception, so the lambda wraps it.
            try {
                return Host.engineLog().contains("engine: Game.nativeSuspendSound()");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }, 10000);
    }

    @Test
    public void withoutARunningGameTheIgpClosesAtOnce() {
        // With no Game instance, the activity finishes during create even without an intent.
        Game.instance = null;

        assertTrue(Robolectric.buildActivity(IGPFreemiumActivity.class).create().get().isFinishing());
    }

    @Test
    public void linkRules() {
        String page = shadowOf(igp.webView).getLastLoadedUrl();

        // A link: prefix opens the rest as a started activity and leaves the WebView on its page.
        client().shouldOverrideUrlLoading(igp.webView, "link:http://example.org/x");
        assertEquals("http://example.org/x", shadowOf(igp).getNextStartedActivity().getDataString());
        assertEquals(page, shadowOf(igp.webView).getLastLoadedUrl());

        // vnd.youtube:<id> becomes a VIEW intent on the watch URL with v=<id>.
        client().shouldOverrideUrlLoading(igp.webView, "vnd.youtube:abc");
        Intent youtube = shadowOf(igp).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, youtube.getAction());
        assertEquals("http://www.youtube.com/watch?v=abc", youtube.getDataString());

        // Load error -2 posts a dialog whose positive button finishes the activity; each step
        // needs the main looper idled.
        client().onReceivedError(igp.webView, -2, "unreachable", page);
        ShadowLooper.idleMainLooper();
        AlertDialog error = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(igp.isFinishing());
    }

    @Test
    public void rewardsStoredByThePageAndFetchedForThisDeviceReachTheEngine() throws Exception {
        // The page's JSInterface object stores the count string it is given, while the user string
        // stays empty.
        IGPFreemiumActivity.IGPInterface store = (IGPFreemiumActivity.IGPInterface) shadowOf(igp.webView).getJavascriptInterface("JSInterface");
        store.getRewardsAvailable("3");

        assertEquals("3", IGPFreemiumActivity.getRewardsAvailable());
        assertEquals("", IGPFreemiumActivity.getRewardsUser());

        StandInServer.start();
        try {
            // Two rewards for this device and one for another user; only the first two may reach
            // the engine, in this order and before the message.
            AdsHandler.addReward(Device.getDeviceId(), "EPHP", 71, "cash", 500, 1, "ABCD", "2026-12-01");
            AdsHandler.addReward(Device.getDeviceId(), "EPHP", 72, "gems", 5, 0, "EPHP", "2026-12-02");
            AdsHandler.addReward("another-user", "EPHP", 73, "cash", 1, 0, "EPHP", "2026-12-03");
            AdsHandler.setRewardMessage("Rewards", "Two rewards are waiting");
            Game.RetrieveRewards(2, "EPHP");
            String message = "engine: Game.nativeOnRewardMessage(Rewards, Two rewards are waiting)";
            // RetrieveRewards reports later, so the test waits for the reward message, which must
            // be the last of the three calls.
            Host.idleUntil(() -> {
                try {
                    return Host.engineLog().contains(message);
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }, 5000);
            String log = Host.engineLog();
            int first = log.indexOf("engine: Game.nativeOnRewardItem(71, cash, 500, 1, ABCD, 2026-12-01)");
            int second = log.indexOf("engine: Game.nativeOnRewardItem(72, gems, 5, 0, EPHP, 2026-12-02)");
            assertTrue(log, 0 <= first && first < second && second < log.indexOf(message));
            assertFalse(log.contains("nativeOnRewardItem(73,"));

            AdsHandler.clear();
            // With only another user's reward on the server, running RewardsFetchTask directly
            // must call back nothing, not even onDismissed.
            AdsHandler.addReward("another-user", "EPHP", 74, "cash", 1, 0, "EPHP", "2026-12-04");
            final boolean[] called = new boolean[1];
            new RewardsFetchTask("EPHP", 0, new RewardsCallback() {
                public void onDismissed() {
                    called[0] = true;
                }

                public void onRewardItem(int id, String type, int amount, int isInstall, String destGameCode, String creation) {
                    called[0] = true;
                }

                public void onRewardMessage(String title, String content) {
                    called[0] = true;
                }
            }).run();
            assertFalse(called[0]);
        } finally {
            // Clears the rewards and stops the server even after a failure, so other tests do not
            // find them.
            AdsHandler.clear();
            StandInServer.stop();
        }
    }
}
