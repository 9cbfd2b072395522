package com.solsatra.android.GAND.GloftEPHP.iab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.solsatra.android.GAND.GloftEPHP.Game;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GLOFTHelperDialogTest {

    private Game game;
    private GLOFTHelper helper;

    @Before
    public void startGameWithCatalog() {
        game = Robolectric.setupActivity(Game.class);
        ProductCatalog catalog = new ProductCatalog();
        catalog.setCatalogType("sms");
        catalog.setCatalogPrice("0.99");
        CatalogItem item = new CatalogItem();
        item.setItemName("gems");
        item.putValue("name", "Gems");
        catalog.addItem(item);
        // One "sms" catalog priced 0.99 with item "gems" named "Gems"; the complete message reads
        // both from it.
        helper = new GLOFTHelper(catalog);
        // Cleared so a null from shown() means this call opened no dialog.
        ShadowDialog.reset();
    }

    private AlertDialog shown(int type) {
        helper.onError(type, "gems");
        // The dialog is shown through the main looper, so it only exists after idling.
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void retryDialog() {
        AlertDialog dialog = shown(5);

        assertEquals(game.getString(0x7F0500BE), shadowOf(dialog).getTitle().toString());
        assertEquals(game.getString(0x7F0500BF), shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void purchaseCompleteNamesTheItemAndPrice() {
        assertEquals("You bought Gems for 0.99.", shadowOf(shown(2)).getMessage().toString());
    }

    @Test
    public void unknownTypeShowsNothing() {
        // Type 3 is not handled and must show nothing.
        assertNull(shown(3));
    }
}
