package com.solsatra.GLSocialLib.renren;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RenrenLoginBridgeTest extends RenrenBridgeTesting {

    @Test
    public void loginGivesTheSessionAndLogoutEndsIt() throws Exception {
        login();
        awaitEngine("engine: RenrenAndroidGLSocialLib.nativeOnRRDialogDidComplete()");
        assertTrue(RenrenAndroidGLSocialLib.IsLoggedIn());
        // The token is the one the server hands out, recognised by its "token-" prefix.
        assertTrue(RenrenAndroidGLSocialLib.getAccessToken().startsWith("token-"));
        RenrenAndroidGLSocialLib.GetUserId();
        awaitEngine("nativeOnRRDataLoad(1001)");
        RenrenAndroidGLSocialLib.GetMyName();
        awaitEngine("nativeOnRRDataLoad(Ann)");
        RenrenAndroidGLSocialLib.GetPicture();
        awaitEngine("nativeOnRRDataLoad(" + IMG + "ann.png)");

        RenrenAndroidGLSocialLib.Logout();
        assertFalse(RenrenAndroidGLSocialLib.IsLoggedIn());
        // After Logout, GetUserId must fail on the null user id rather than give the old one.
        RenrenAndroidGLSocialLib.GetUserId();
        awaitEngine("nativeOnRRFailWithError(Renren error: user id is null)");
    }

    @Test
    public void anUnknownApiKeyDoesNotComplete() throws Exception {
        // The server does not know the key "nokey", so the login must report DidNotComplete and
        // leave no session.
        configure("nokey");
        login();
        awaitEngine("engine: RenrenAndroidGLSocialLib.nativeOnRRDialogDidNotComplete()");
        assertFalse(RenrenAndroidGLSocialLib.IsLoggedIn());
    }
}
