package com.solsatra.GLSocialLib.renren;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.solsatra.android.GAND.GloftEPHP.Game;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.SocialHandler;
import standin.StandInServer;

import testing.Host;

/**
 * The Renren bridge's tests share this: the stand-in server with the app, Ann (who signs in), her
 * friends Bob and Cy and her app friend Cy; the game built, the bridge configured as the engine does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class RenrenBridgeTesting {

    /**
     * Image URLs from the server start with this prefix, followed by the file name given to
     * addUser.
     */
    static final String IMG = "http://127.0.0.1:18080/social/img/";

    Game game;
    private int logStart;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Before
    public void startGame() throws Exception {
        SocialHandler.reset();
        SocialHandler.setApp("key1", "secret1", "123456", 0);
        SocialHandler.addUser(1001, "Ann", "female", "ann.png");
        SocialHandler.addUser(1002, "Bob", "male", "bob.png");
        SocialHandler.addUser(1003, "Cy", "male", "cy.png");
        SocialHandler.addFriend(1001, 1002);
        SocialHandler.addFriend(1001, 1003);
        SocialHandler.addAppFriend(1001, 1003);
        SocialHandler.setSignInUser(1001);
        game = Robolectric.setupActivity(Game.class);
        // Logging out before configure means no session from an earlier test carries over.
        RenrenAndroidGLSocialLib.Logout();
        configure("key1");
        // The mark is taken after setup, so lines written during setup cannot satisfy awaitEngine.
        logStart = Host.engineLog().length();
    }

    static void configure(String apiKey) {
        RenrenAndroidGLSocialLib.SetApiKey(apiKey);
        RenrenAndroidGLSocialLib.SetAppSecret("secret1");
        RenrenAndroidGLSocialLib.SetAppId("123456");
        RenrenAndroidGLSocialLib.Init();
    }

    /**
     * Waits up to 10 s for the text among this test's engine lines, running the main looper
     * between checks.
     */
    void awaitEngine(String text) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!Host.engineLog().substring(logStart).contains(text)) {
            assertTrue("no " + text, System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** The engine's Login(), then Android's part: the login host and its sign-in page. */
    void login() throws Exception {
        RenrenAndroidGLSocialLib.Login();
        // Login starts an activity on the game first, and the sign-in can only be played once it
        // exists.
        Host.idleUntil(() -> shadowOf(game).peekNextStartedActivity() != null, 10000);
        Host.playLogin(game, false);
    }
}
