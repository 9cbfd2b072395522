package com.solsatra.android.GAND.GloftEPHP.iab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.garsafen.mobile.android.PaymentPanelActivity;
import com.solsatra.android.GAND.GloftEPHP.GLUtils.XPlayer;
import com.solsatra.android.GAND.GloftEPHP.Game;
import com.solsatra.android.GAND.GloftEPHP.R;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import testing.Host;

@RunWith(RobolectricTestRunner.class)
public class BokuPurchaseTest {

    private Game game;
    private BokuIABActivity boku;
    private ShadowActivity.IntentForResult panel;

    @Before
    public void chooseBoku() throws Exception {
        game = Robolectric.setupActivity(Game.class);
        // Earlier dialogs are dropped so the chooser read below is the one this purchase opens.
        ShadowDialog.reset();
        InAppBilling.LaunchBilling("gems", "Gems", "0.99", "EUR", "boku");
        ShadowLooper.idleMainLooper();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // The second chooser item must lead to BokuIABActivity once confirmed with the positive
        // button.
        shadowOf(chooser).clickOnItem(1);
        chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The activity is built from the intent the game started, so it sees the real item, price
        // and currency.
        boku = Robolectric.buildActivity(BokuIABActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        panel = shadowOf(boku).getNextStartedActivityForResult();
        // Cleared again so each test sees only dialogs it causes itself.
        ShadowDialog.reset();
    }

    @After
    public void unpaid() {
        // The XPlayer answer is static; resetting it keeps a paid answer from leaking into the
        // next test.
        XPlayer.setAnswer(XPlayer.UNPAID, "");
    }

    // the check that BokuIABActivity starts when the panel returns, started alone
    private void checkPurchase() {
        new Thread(new PaymentPoller()).start();
    }

    private SharedPreferences prefs() {
        return game.getSharedPreferences("IAB_Prefs", 0);
    }

    @Test
    public void bokuOptionHandsThePurchaseToThePanel() {
        assertEquals(PaymentPanelActivity.class.getName(), panel.intent.getComponent().getClassName());
        assertEquals(game.getString(R.string.iab_boku_merchant_id), panel.intent.getStringExtra("merchant-id"));
        assertEquals(game.getString(R.string.iab_boku_signing_key), panel.intent.getStringExtra("signing-key"));
        assertEquals("0.99", panel.intent.getStringExtra("price-inc-salestax"));
        assertEquals("EUR", panel.intent.getStringExtra("currency"));
        assertEquals("Gems", panel.intent.getStringExtra("desc"));
        // The purchase must be in state 2 while the panel is open.
        assertEquals(2, InAppBilling.purchaseState);
    }

    @Test
    public void paidBokuPurchaseIsDeliveredWithThePanelsTransaction() throws Exception {
        XPlayer.setAnswer(0, XPlayer.GetResultValue(0));
        // Only log lines written after this point are searched, so an earlier test's delivery
        // cannot match.
        int mark = Host.engineLog().length();
        shadowOf(boku).receiveResult(panel.intent, Activity.RESULT_OK, new Intent().putExtra("result-code", 0).putExtra("trx-id", "trx-1"));

        // The id is logged as a byte array: "trx-1" reads "transaction_id=[116, 114, 120, 45,
        // 49]".
        String delivered = "transaction_id=" + Arrays.toString("trx-1".getBytes());
        Host.idleUntil(() -> {
            try {
                return Host.engineLog().substring(mark).contains(delivered);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 10000);
        // A delivered purchase leaves status 7 and payment type 0 and drops the pending item.
        assertEquals(7, prefs().getInt("last_status", 0));
        assertEquals(0, prefs().getInt("payment_type", -1));
        assertTrue(!prefs().contains("pending_item"));
        endMessageClosed(R.string.iab_boku_finished);
    }

    // the end message is shown on a looper thread of its own, and the host's reset waits on each live
    // thread that draws until it loops: once the message is on screen and laid out, close it and end that thread there
    private void endMessageClosed(int message) throws Exception {
        Host.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && game.getString(message).equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()))
                && ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView().getHandler() != null, 10000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Handler handler = dialog.getWindow().getDecorView().getHandler();
        // Dismissing and quitting run on the dialog's own looper thread; quitSafely lets the
        // dismissal posted first still run.
        handler.post(() -> {
            dialog.dismiss();
            Looper.myLooper().quitSafely();
        });
        // Waits at most 10 s for that thread to end.
        handler.getLooper().getThread().join(10000);
        assertTrue(!handler.getLooper().getThread().isAlive());
    }

    @Test
    public void purchasePendingForMoreThanADayIsGivenUp() throws Exception {
        XPlayer.setAnswer(14, "");
        // 25 * 3600 * 1000 = 90,000,000 ms, 25 hours ago, just past the one-day limit.
        prefs().edit().putString("pending_time", String.valueOf(System.currentTimeMillis() - 25 * 3600 * 1000L)).commit();
        checkPurchase();

        Host.idleUntil(() -> prefs().getInt("last_status", 0) == 8 && ShadowAlertDialog.getLatestAlertDialog() != null
                && game.getString(0x7F0500ED).equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())), 10000);
        // A given-up purchase returns to state 0.
        assertEquals(0, InAppBilling.purchaseState);
    }
}
