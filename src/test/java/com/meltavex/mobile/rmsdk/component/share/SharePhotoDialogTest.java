package com.meltavex.mobile.rmsdk.component.share;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.SocialHandler;
import standin.StandInServer;

import testing.Host;

@RunWith(RobolectricTestRunner.class)
public class SharePhotoDialogTest {

    @Rule
    public TemporaryFolder images = new TemporaryFolder();

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void uploadsThePhotoWithItsCaption() throws Exception {
        Activity caller = ShareLinkDialogTest.serverWithAnn(images.getRoot());
        ShareLinkDialogTest.logIn(caller);
        File photo = images.newFile("photo.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        ShareActivity.share(caller, photo, "cap");
        ActivityController<ShareActivity> dialog = ShareLinkDialogTest.openDialog(caller);
        ShareActivity share = dialog.get();

        ((TextView) ShareLinkDialogTest.view(share, "renren_share_btndone")).performClick();
        Host.idleUntil(share::isFinishing, 10000);
        assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());
        assertEquals("cap", SocialHandler.getUploads().get(0).get("caption"));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(new File(images.getRoot(), "photo_1.jpg").toPath()));
        Host.idleUntil(() -> ShareLinkDialogTest.logged("{\"18002\":1}"), 10000);
        dialog.pause().stop().destroy();
    }
}
