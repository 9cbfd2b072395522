package com.solsatra.GLSocialLib.renren;

import org.junit.Test;

import standin.SocialHandler;

public class RenrenUserBridgeTest extends RenrenBridgeTesting {

    @Test
    public void userDataByIdAndABadId() throws Exception {
        login();
        awaitEngine("nativeOnRRDialogDidComplete()");
        RenrenAndroidGLSocialLib.GetUserData("1002");
        awaitEngine("nativeOnRRDataLoad({\"idstr\":\"1002\", \"profile_image_url\":\"" + IMG
                + "bob.png\", \"gender\":\"male\", \"name\":\"Bob\"})");
        // Quotes in a name must come out escaped inside the JSON string.
        SocialHandler.addUser(1004, "Dee \"Dot\"", "female", "dee.png");
        RenrenAndroidGLSocialLib.GetUserData("1004");
        awaitEngine("\"name\":\"Dee \\\"Dot\\\"\"})");
        // A non-numeric id fails with the NumberFormatException's own message.
        RenrenAndroidGLSocialLib.GetUserData("abc");
        awaitEngine("nativeOnRRFailWithError(Renren NumberFormatException: For input string: \"abc\")");
    }
}
