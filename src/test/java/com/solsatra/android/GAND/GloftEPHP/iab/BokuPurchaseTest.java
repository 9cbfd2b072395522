package com.solsatra.android.GAND.GloftEPHP.iab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.garsafen.mobile.android.PaymentPanelActivity;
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
        ShadowDialog.reset();
        InAppBilling.LaunchBilling("gems", "Gems", "0.99", "EUR", "boku");
        ShadowLooper.idleMainLooper();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(chooser).clickOnItem(1);
        chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        boku = Robolectric.buildActivity(BokuIABActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        panel = shadowOf(boku).getNextStartedActivityForResult();
        ShadowDialog.reset();
    }

    @After
    public void unpaid() throws Exception {
        XPlayer.setAnswer(XPlayer.UNPAID, "");
        // the end message lives on its own looper thread: take it off screen there before the host is reset
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            android.os.Handler handler = dialog.getWindow().getDecorView().getHandler();
            if (handler != null && handler.getLooper() != android.os.Looper.getMainLooper()) {
                java.util.concurrent.CountDownLatch dismissed = new java.util.concurrent.CountDownLatch(1);
                handler.post(() -> {
                    dialog.dismiss();
                    dismissed.countDown();
                });
                dismissed.await(2, java.util.concurrent.TimeUnit.SECONDS);
            }
        }
    }

    private static void idleUntil(BooleanSupplier condition) throws Exception {
        Host.idleUntil(condition, 10000);
    }

    private void panelReturns(int resultCode) {
        shadowOf(boku).receiveResult(panel.intent, Activity.RESULT_CANCELED, new Intent().putExtra("result-code", resultCode));
    }

    private SharedPreferences prefs() {
        return game.getSharedPreferences("IAB_Prefs", 0);
    }

    // the dialog is on screen: the termination thread has finished showing it and loops
    private boolean dialogShown(int message) {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && game.getString(message).equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage())))
                return true;
        return false;
    }

    @Test
    public void paidBokuPurchaseIsDelivered() throws Exception {
        assertEquals(PaymentPanelActivity.class.getName(), panel.intent.getComponent().getClassName());
        assertEquals(game.getString(R.string.iab_boku_merchant_id), panel.intent.getStringExtra("merchant-id"));
        assertEquals(game.getString(R.string.iab_boku_signing_key), panel.intent.getStringExtra("signing-key"));
        assertEquals("0.99", panel.intent.getStringExtra("price-inc-salestax"));
        assertEquals("EUR", panel.intent.getStringExtra("currency"));
        assertEquals("Gems", panel.intent.getStringExtra("desc"));

        XPlayer.setAnswer(0, XPlayer.GetResultValue(0));
        panelReturns(0);

        idleUntil(() -> dialogShown(0x7F0500CD) && prefs().getInt("last_status", 0) == 7);
    }

    @Test
    public void leavingAfterOptInShowsThePaymentNotCompleted() throws Exception {
        panelReturns(301);

        idleUntil(() -> dialogShown(0x7F0500CE));
    }

    @Test
    public void purchasePendingForMoreThanADayIsGivenUp() throws Exception {
        XPlayer.setAnswer(14, "");
        prefs().edit().putString("pending_time", String.valueOf(System.currentTimeMillis() - 25 * 3600 * 1000L)).commit();
        panelReturns(0);

        idleUntil(() -> prefs().getInt("last_status", 0) == 8 && dialogShown(0x7F0500ED) && dialogShown(0x7F0500CD));
        assertEquals(0, InAppBilling.purchaseState);
    }
}
