package com.solsatra.GLSocialLib.weiyouxi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solsatra.android.GAND.GloftEPHP.Game;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.DataHandler;
import standin.StandInServer;

import testing.Host;

/**
 * Only the feed test starts StandInServer, and the other tests run without it.
 */
@RunWith(RobolectricTestRunner.class)
public class SinaWeiboAndroidGLSocialLibTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private int logStart;

    @Before
    public void startGame() throws Exception {
        Robolectric.setupActivity(Game.class);
        // Logging out first means each test begins with no session.
        SinaWeiboAndroidGLSocialLib.Logout();
        SinaWeiboAndroidGLSocialLib.SetAppId("1234");
        SinaWeiboAndroidGLSocialLib.SetAppSecret("secret");
        SinaWeiboAndroidGLSocialLib.Init();
        logStart = Host.engineLog().length();
    }

    private void awaitEngine(String line) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!Host.engineLog().substring(logStart).contains(line)) {
            assertTrue("no " + line, System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /**
     * Finds the handler thread by name among all the live threads.
     */
    private static boolean handlerThreadAlive() {
        for (Thread thread : Thread.getAllStackTraces().keySet())
            if (thread.getName().equals("SinaWeiboAndroidGLSocialLib_Handler") && thread.isAlive())
                return true;
        return false;
    }

    private void login() throws Exception {
        SinaWeiboAndroidGLSocialLib.Login();
        awaitEngine("engine: SinaWeiboAndroidGLSocialLib.nativeOnSWDialogDidComplete()");
    }

    @Test
    public void loginEndsItsThreadAndNeedsTheAppKey() throws Exception {
        // Once login completes, its handler thread must end within 5 s.
        login();
        long end = System.currentTimeMillis() + 5000;
        while (handlerThreadAlive() && System.currentTimeMillis() < end)
            Thread.sleep(20);
        assertFalse(handlerThreadAlive());

        // An empty app id must make the next login report DidNotComplete.
        SinaWeiboAndroidGLSocialLib.SetAppId("");
        SinaWeiboAndroidGLSocialLib.Init();
        SinaWeiboAndroidGLSocialLib.Login();
        awaitEngine("engine: SinaWeiboAndroidGLSocialLib.nativeOnSWDialogDidNotComplete()");
    }

    @Test
    public void sessionAndUserData() throws Exception {
        login();
        assertTrue(SinaWeiboAndroidGLSocialLib.IsLoggedIn());
        SinaWeiboAndroidGLSocialLib.GetUserId();
        awaitEngine("engine: SinaWeiboAndroidGLSocialLib.nativeOnSWDataLoad(1001)");
        SinaWeiboAndroidGLSocialLib.GetUserData("id,name");
        awaitEngine("nativeOnSWDataLoad({\"id\":\"1001\",\"name\":\"Local user\"})");

        // After Logout, GetUserId fails with empty text, while GetUserData still reports through
        // DataLoad, with an error object.
        SinaWeiboAndroidGLSocialLib.Logout();
        assertFalse(SinaWeiboAndroidGLSocialLib.IsLoggedIn());
        SinaWeiboAndroidGLSocialLib.GetUserId();
        awaitEngine("engine: SinaWeiboAndroidGLSocialLib.nativeOnSWFailWithError()");
        SinaWeiboAndroidGLSocialLib.GetUserData("id,name");
        awaitEngine("nativeOnSWDataLoad({\"error\":\"not logged in\"})");
    }

    /**
     * The feed image is fetched from its URL. The 7 bytes written give an image_size of 7, and a
     * missing file gives 0 instead of a failure.
     */
    @Test
    public void feedCarriesTheImageFromItsUrl() throws Exception {
        File root = temp.newFolder("root");
        Files.write(new File(root, "feed.png").toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        DataHandler.setRoot(root);
        StandInServer.start();
        try {
            login();
            SinaWeiboAndroidGLSocialLib.sendFeed("hi", StandInServer.BASE + "/data/feed.png", 1);
            awaitEngine("\"image_size\":7");
            SinaWeiboAndroidGLSocialLib.sendFeed("hi", StandInServer.BASE + "/data/missing.png", 1);
            awaitEngine("\"image_size\":0");
        } finally {
            // The server is stopped in finally, so a failed assertion does not leave it running
            // for later tests.
            StandInServer.stop();
        }
    }
}
