package com.solsatra.android.GAND.GloftEPHP.iab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.telephony.SmsManager;

import com.solsatra.android.GAND.GloftEPHP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftEPHP.GLUtils.XPlayer;
import com.solsatra.android.GAND.GloftEPHP.Game;
import com.solsatra.android.GAND.GloftEPHP.R;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;

import testing.Host;

@RunWith(RobolectricTestRunner.class)
public class SmsPurchaseTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void resetDialogsAndSms() {
        ShadowDialog.reset();
        // Cleared so sms() stays null until this test sends a message.
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
    }

    @After
    public void unpaid() {
        XPlayer.setAnswer(XPlayer.UNPAID, "");
    }

    private static void idleUntil(BooleanSupplier condition) throws Exception {
        // A wider wait than the other billing tests, since these flows pass through an SMS and a
        // broadcast.
        Host.idleUntil(condition, 15000);
    }

    private static String dialogMessage() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("IAB_Prefs", 0);
    }

    private GLOFTHelper startGameWithCatalog() {
        Robolectric.setupActivity(Game.class);
        ProductCatalog catalog = new ProductCatalog();
        catalog.setCatalogType("sms");
        CatalogItem item = new CatalogItem();
        item.setItemName("gems");
        catalog.addItem(item);
        InAppBilling.itemId = "gems";
        return new GLOFTHelper(catalog);
    }

    private ShadowSmsManager.TextSmsParams sms() {
        return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
    }

    // plays the radio: reports the purchase SMS sent with the given result
    private void radio(int result) throws Exception {
        idleUntil(() -> sms() != null);
        assertEquals(app.getString(R.string.iab_sms_number), sms().getDestinationAddress());
        assertEquals("PAID", sms().getText());
        // Replays the sent-SMS PendingIntent as an ordered broadcast carrying the given result
        // code, as the radio would report it.
        app.sendOrderedBroadcast(shadowOf(sms().getSentIntent()).getSavedIntent(), null, null, null, result, null, null);
    }

    @Test
    public void unpaidEndsInTheRetryDialogWithoutSms() throws Exception {
        startGameWithCatalog().purchaseWithSms("gems");

        idleUntil(() -> app.getString(0x7F0500BF).equals(dialogMessage()));
        // With the unpaid answer the flow asks to retry before any SMS is sent.
        assertNull(sms());
    }

    @Test
    public void paidSmsPurchaseIsDelivered() throws Exception {
        XPlayer.setAnswer(0, XPlayer.GetResultValue(0));
        startGameWithCatalog().purchaseWithSms("gems");
        radio(Activity.RESULT_OK);

        // the task stores the status, then the payment type
        idleUntil(() -> prefs().getInt("last_status", 0) == 7 && prefs().getInt("payment_type", -1) == 0);
        assertTrue(!prefs().contains("pending_item"));
    }

    @Test
    public void failedSmsAsksToRetry() throws Exception {
        XPlayer.setAnswer(0, XPlayer.GetResultValue(0));
        startGameWithCatalog().purchaseWithSms("gems");
        radio(SmsManager.RESULT_ERROR_GENERIC_FAILURE);

        idleUntil(() -> app.getString(0x7F0500ED).equals(dialogMessage()));
    }

    private void pendingAtStartUp(long startedAgo) throws Exception {
        SUtils.setContext(app);
        InAppBilling.itemId = "gems";
        // The retry sends this code, which radio() expects as the SMS text.
        InAppBilling.smsCode = "PAID";
        InAppBilling.save(3);
        // Backdates the pending start; 0 means it started just now.
        prefs().edit().putString("pending_time", String.valueOf(System.currentTimeMillis() - startedAgo)).commit();
        // Starting the game runs the check on the pending purchase.
        Robolectric.setupActivity(Game.class);

        idleUntil(() -> prefs().getInt("last_status", 0) == 8 && app.getString(0x7F0500ED).equals(dialogMessage()));
    }

    @Test
    public void unpaidPendingPurchaseIsGivenUpAtStartUp() throws Exception {
        pendingAtStartUp(0);
    }

    @Test
    public void purchasePendingForMoreThanADayIsGivenUpAndItsRetryBuysAgain() throws Exception {
        // The start-up check gets result 2; paid is only answered once the retry is clicked.
        XPlayer.setAnswer(0, XPlayer.GetResultValue(2));
        // 25 * 3600 * 1000 = 90,000,000 ms, one hour past a day.
        pendingAtStartUp(25 * 3600 * 1000L);

        XPlayer.setAnswer(0, XPlayer.GetResultValue(0));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        radio(Activity.RESULT_OK);
        idleUntil(() -> prefs().getInt("last_status", 0) == 7);
    }
}
