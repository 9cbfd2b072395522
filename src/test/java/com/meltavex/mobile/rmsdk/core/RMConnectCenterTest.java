package com.meltavex.mobile.rmsdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.meltavex.mobile.rmsdk.core.callback.RequestListener;
import com.meltavex.mobile.rmsdk.core.exception.RequestException;
import com.meltavex.mobile.rmsdk.friends.GetFriendsRequest;
import com.meltavex.mobile.rmsdk.friends.GetFriendsResponse;
import com.meltavex.mobile.rmsdk.oauth.auth.internal.ActionLogRequest;
import com.meltavex.mobile.rmsdk.oauth.auth.internal.AppInfoRequest;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.SocialHandler;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RMConnectCenterTest {

    private RMConnectCenter center;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Before
    public void handTheAppToTheServer() {
        SocialHandler.reset();
        // AppInfoRequest later reads back the page id 77 set here.
        SocialHandler.setApp("key1", "secret1", "123456", 77);
        center = RMConnectCenter.getInstance(RuntimeEnvironment.getApplication());
        center.init("key1", "secret1", "123456");
    }

    /**
     * Lets a lambda throw the checked RequestException.
     */
    private interface Call {
        void run() throws RequestException;
    }

    /**
     * Returns the code of the RequestException the call throws, and fails the test if the call
     * returns normally.
     */
    private static int errorCode(Call call) {
        try {
            call.run();
        } catch (RequestException e) {
            return e.getErrorCode();
        }
        throw new AssertionError("no RequestException");
    }

    @Test
    public void signedCallsReachTheServer() throws Exception {
        assertEquals(77, center.execute(new AppInfoRequest()).getPageId());

        // A null listener is accepted. The log is then polled for up to 5 s at 20 ms steps.
        center.executeAsync(new ActionLogRequest("{\"18001\":1}", "9600201", "Android", "0.0.5"), null);
        long end = System.currentTimeMillis() + 5000;
        while (SocialHandler.getActionLogs().isEmpty() && System.currentTimeMillis() < end)
            Thread.sleep(20);
        assertEquals("{\"18001\":1}", SocialHandler.getActionLogs().get(0).get("data"));
    }

    @Test
    public void refusalsAndFailuresCarryTheirCodes() throws Exception {
        CompletableFuture<RequestException> refused = new CompletableFuture<RequestException>();
        // Without a login the server refuses the friend list. The code, 102, reaches onException;
        // the future times out after 5 s.
        center.executeAsync(new GetFriendsRequest(), new RequestListener<GetFriendsResponse>() {
            public void onComplete(GetFriendsResponse response) {
                refused.complete(null);
            }

            public void onException(RequestException e) {
                refused.complete(e);
            }
        });
        assertEquals(102, refused.get(5, TimeUnit.SECONDS).getErrorCode());

        // A wrong secret makes signed calls fail with 104.
        center.init("key1", "wrong", "123456");
        assertEquals(104, errorCode(() -> center.execute(new AppInfoRequest())));
        // A request the server answers without the file gives -2. One to port 1, where nothing
        // listens, gives -1.
        assertEquals(-2, errorCode(() -> center.request(byte[].class, StandInServer.BASE + "/social/img/missing.png", "GET", null)));
        assertEquals(-1, errorCode(() -> center.request(byte[].class, "http://127.0.0.1:1/social/img/x.png", "GET", null)));
    }
}
