package com.solsatra.GLSocialLib.renren;

import org.junit.Test;

import standin.SocialHandler;

public class RenrenFriendsBridgeTest extends RenrenBridgeTesting {

    /**
     * Ann's friends are 1002 and 1003, and only 1003 is an app friend.
     * GetFriendsInAppRequest(true) gives ids only, while false adds the image and name.
     */
    @Test
    public void friendsAndAppFriends() throws Exception {
        login();
        awaitEngine("nativeOnRRDialogDidComplete()");
        RenrenAndroidGLSocialLib.GetFriends();
        awaitEngine("nativeOnRRDataLoad({\"users\":[{\"idstr\":\"1002\"},{\"idstr\":\"1003\"}]})");
        RenrenAndroidGLSocialLib.GetFriendsData(1, 10);
        awaitEngine("nativeOnRRDataLoad({\"users\":[{\"idstr\":\"1002\", \"profile_image_url\":\"" + IMG
                + "bob.png\", \"gender\":\"male\", \"name\":\"Bob\"}, {\"idstr\":\"1003\", \"profile_image_url\":\"" + IMG
                + "cy.png\", \"gender\":\"male\", \"name\":\"Cy\"}]})");
        RenrenAndroidGLSocialLib.GetFriendsInAppRequest(true);
        awaitEngine("nativeOnRRDataLoad({\"users\":[{\"idstr\":\"1003\"}]})");
        RenrenAndroidGLSocialLib.GetFriendsInAppRequest(false);
        awaitEngine("nativeOnRRDataLoad({\"users\":[{\"idstr\":\"1003\", \"profile_image_url\":\"" + IMG
                + "cy.png\", \"name\":\"Cy\"}]})");
    }

    @Test
    public void aUserWithNoFriendsGetsAnEmptyList() throws Exception {
        // Bob, signed in here, must get an empty users list.
        SocialHandler.setSignInUser(1002);
        login();
        awaitEngine("nativeOnRRDialogDidComplete()");
        RenrenAndroidGLSocialLib.GetFriends();
        RenrenAndroidGLSocialLib.GetFriendsData(1, 10);
        // GetFriends and GetFriendsData both report, so the empty list appears on two lines in a
        // row.
        awaitEngine("nativeOnRRDataLoad({\"users\":[]})\nengine: RenrenAndroidGLSocialLib.nativeOnRRDataLoad({\"users\":[]})");
    }

    @Test
    public void friendsNeedALogin() throws Exception {
        // Without a login, the call fails with the server's access_token error.
        RenrenAndroidGLSocialLib.GetFriendsData(1, 10);
        awaitEngine("nativeOnRRFailWithError(Renren error: invalid access_token)");
    }
}
