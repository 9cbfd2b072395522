package com.meltavex.mobile.rmsdk.component.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.meltavex.mobile.rmsdk.component.share.utils.CacheManager;
import com.meltavex.mobile.rmsdk.component.share.views.FriendListView;
import com.meltavex.mobile.rmsdk.share.PublishLinkRequest;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.SocialHandler;
import standin.StandInServer;

import testing.Host;

@RunWith(RobolectricTestRunner.class)
public class ChooseFriendTest {

    @Rule
    public TemporaryFolder images = new TemporaryFolder();

    private ActivityController<ShareActivity> dialog;
    private ShareActivity share;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    // Ann signed in, her friends Bob, Cy and Dan with head images, no cache; the share dialog open
    @Before
    public void openTheShareDialog() throws Exception {
        Activity caller = ShareLinkDialogTest.serverWithAnn(images.getRoot());
        // These are added after serverWithAnn resets the server, so Ann ends up with three
        // friends: Bob, Cy and Dan.
        SocialHandler.addUser(1003, "Cy", "male", "cy.png");
        SocialHandler.addUser(1004, "Dan", "male", "dan.png");
        SocialHandler.addFriend(1001, 1003);
        SocialHandler.addFriend(1001, 1004);
        // Each image is written under the file name given to addUser, so every head image the
        // server serves exists.
        for (String name : new String[] {"bob", "cy", "dan"})
            ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", new File(images.getRoot(), name + ".png"));
        CacheManager cache = CacheManager.getInstance(caller);
        // Clearing both entries makes the picker fetch the list from the server and start with no
        // recent group.
        cache.remove(ShareActivity.FRIEND_LIST_CACHE_KEY);
        cache.remove(ShareActivity.RECENT_AT_CACHE_KEY);
        ShareLinkDialogTest.logIn(caller);
        ShareActivity.share(caller, new PublishLinkRequest("http://example.org/game", "A game"));
        dialog = ShareLinkDialogTest.openDialog(caller);
        share = dialog.get();
        // Waits up to 10 s for the dialog to hold its friend list before any test opens the
        // picker.
        Host.idleUntil(() -> share.friends != null, 10000);
    }

    private ShadowActivity.IntentForResult openPicker() {
        ShareLinkDialogTest.<View>view(share, "renren_share_atbutton").performClick();
        ShadowActivity.IntentForResult started = shadowOf(share).getNextStartedActivityForResult();
        // The picker is started for a result, and the test asserts request code 10.
        assertEquals(10, started.requestCode);
        return started;
    }

    private static View row(FriendListView list, int position) {
        // Passing null as convertView builds a fresh row, so it shows the adapter's current data.
        return list.getAdapter().getView(position, null, list);
    }

    private static String rowText(FriendListView list, int position, String id) {
        return ShareLinkDialogTest.text((Activity) list.getContext(), id, row(list, position));
    }

    @Test
    public void pickedFriendGoesIntoTheCommentAndToTheFront() throws Exception {
        ShadowActivity.IntentForResult started = openPicker();
        ActivityController<ChooseFriendActivity> picker = Robolectric.buildActivity(ChooseFriendActivity.class, started.intent).setup();
        FriendListView list = ShareLinkDialogTest.view(picker.get(), "renren_choose_friend_list");
        Host.idleUntil(() -> list.getAdapter().getCount() == 3, 10000);
        String[] names = {"Bob", "Cy", "Dan"};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], rowText(list, i, "renren_frienditem_name"));
            // Each row's index view shows the first letter of the name.
            assertEquals(names[i].substring(0, 1), rowText(list, i, "renren_frienditem_indexview"));
        }
        // A head image is cached under the decimal String.hashCode of its URL. This wait shows
        // that Bob's image was fetched and stored.
        String bobKey = String.valueOf("http://127.0.0.1:18080/social/img/bob.png".hashCode());
        Host.idleUntil(() -> CacheManager.getInstance(share).get(bobKey) != null, 10000);

        TextView selection = ShareLinkDialogTest.view(picker.get(), "renren_choose_friend_selection");
        // "CY" against "Cy" shows the filter ignores case. It leaves a single row.
        selection.append("C");
        selection.append("Y");
        Host.idleUntil(() -> list.getAdapter().getCount() == 1, 10000);
        assertEquals("Cy", rowText(list, 0, "renren_frienditem_name"));
        list.performItemClick(row(list, 0), 0, 0);
        // A pick appends "@Name(id) " with a trailing space. It also clears the filter, so three
        // rows return, with Cy at index 1 marked as selected.
        assertEquals("@Cy(1003) ", selection.getText().toString());
        Host.idleUntil(() -> list.getAdapter().getCount() == 3, 10000);
        assertEquals(View.VISIBLE, ShareLinkDialogTest.<View>view(picker.get(), "renren_frienditem_selectedview", row(list, 1)).getVisibility());

        ShareLinkDialogTest.<View>view(picker.get(), "renren_choose_friend_done").performClick();
        Intent result = shadowOf(picker.get()).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker.get()).getResultCode());
        assertEquals("@Cy(1003) ", result.getStringExtra("atString"));
        // The picker is destroyed before its result is delivered, as Android would do.
        picker.pause().stop().destroy();
        shadowOf(share).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertTrue(ShareLinkDialogTest.text(share, "renren_share_comment").endsWith("@Cy(1003) "));
        assertEquals("1", ShareLinkDialogTest.text(share, "renren_share_countview"));

        ActivityController<ChooseFriendActivity> again = Robolectric.buildActivity(ChooseFriendActivity.class, openPicker().intent).setup();
        FriendListView recent = ShareLinkDialogTest.view(again.get(), "renren_choose_friend_list");
        // On the second open, Cy appears first under a "Recent" header, followed by the three
        // friends: four rows in all.
        Host.idleUntil(() -> recent.getAdapter().getCount() == 4, 10000);
        assertEquals("Cy", rowText(recent, 0, "renren_frienditem_name"));
        assertEquals("Recent", rowText(recent, 0, "renren_frienditem_indexview"));
        again.pause().stop().destroy();
        dialog.pause().stop().destroy();
    }

    @Test
    public void aRefusedListShowsTheNetworkErrorAndCancelKeepsTheComment() throws Exception {
        // Resetting drops the users and friendships, and the cached list is removed too. The
        // friend request therefore fails, giving a "Network error" toast and an empty adapter that
        // is still non-null.
        SocialHandler.reset();
        SocialHandler.setApp("key1", "secret1", "123456", 0);
        CacheManager.getInstance(share).remove(ShareActivity.FRIEND_LIST_CACHE_KEY);
        String comment = ShareLinkDialogTest.text(share, "renren_share_comment");
        ShadowActivity.IntentForResult started = openPicker();
        ActivityController<ChooseFriendActivity> picker = Robolectric.buildActivity(ChooseFriendActivity.class, started.intent).setup();
        Host.idleUntil(() -> "Network error".equals(ShadowToast.getTextOfLatestToast()), 10000);
        ListAdapter adapter = ShareLinkDialogTest.<FriendListView>view(picker.get(), "renren_choose_friend_list").getAdapter();
        assertNotNull(adapter);
        assertEquals(0, adapter.getCount());

        ShareLinkDialogTest.<View>view(picker.get(), "renren_choose_friend_cancel").performClick();
        assertTrue(picker.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker.get()).getResultCode());
        picker.pause().stop().destroy();
        // Cancel returns RESULT_CANCELED with null data, and the comment stays as it was.
        shadowOf(share).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals(comment, ShareLinkDialogTest.text(share, "renren_share_comment"));
        dialog.pause().stop().destroy();
    }
}
