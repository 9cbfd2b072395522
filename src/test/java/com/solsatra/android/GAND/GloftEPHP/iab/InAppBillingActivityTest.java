package com.solsatra.android.GAND.GloftEPHP.iab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.webkit.WebView;
import android.widget.TextView;

import com.solsatra.android.GAND.GloftEPHP.GLUtils.XPlayer;
import com.solsatra.android.GAND.GloftEPHP.Game;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import testing.Host;

@RunWith(RobolectricTestRunner.class)
public class InAppBillingActivityTest {

    private Game game;

    @Before
    public void startGame() {
        game = Robolectric.setupActivity(Game.class);
        ShadowDialog.reset();
    }

    @After
    public void unpaid() {
        // The XPlayer answer is static; resetting it keeps a paid answer from leaking into the
        // next test.
        XPlayer.setAnswer(XPlayer.UNPAID, "");
    }

    private static void idleUntil(BooleanSupplier condition) throws Exception {
        Host.idleUntil(condition, 10000);
    }

    private static AlertDialog dialog() {
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    // the engine starts the purchase; the user answers its first dialog; the screen the flow opens is drawn
    private InAppBillingActivity launch(String billingType) throws Exception {
        InAppBilling.LaunchBilling("gems", "Gems", "0.99", "EUR", billingType);
        click(dialog());
        // An array because the lambda cannot assign a local.
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(game).getNextStartedActivity()) != null);
        InAppBillingActivity activity = Robolectric.buildActivity(InAppBillingActivity.class, started[0]).setup().get();
        // The screen counts as drawn once the activity's current layout is the one the intent
        // asked for.
        idleUntil(() -> activity.currentLayoutId == started[0].getIntExtra("layout", 0));
        return activity;
    }

    @Test
    public void wapPurchaseOpensTheBillingPageWhoseOkChecksThePurchase() throws Exception {
        InAppBilling.transactionId = "trx-1"; // left by an earlier Boku purchase
        InAppBillingActivity activity = launch("wap");

        assertEquals(0x7F030027, activity.currentLayoutId);
        WebView page = activity.webView;
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(
                "http://127.0.0.1:18080/billing/wap?ggi=GGI_PLACEHOLDER&gliveid=GLIVEID_PLACEHOLDER&contentid=gems&imei="));
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        XPlayer.setAnswer(0, XPlayer.GetResultValue(0)); // paid on the page
        int mark = Host.engineLog().length();
        // Paid is answered before the click, so the check it starts finds the purchase delivered.
        activity.findViewById(2131427527).performClick();
        idleUntil(activity::isFinishing);
        String result = Host.engineLog().substring(mark);
        assertTrue(result.contains("engine: InAppBilling.nativeOnPurchaseResult(Bundle["));
        // The transaction id left by the earlier purchase must not be passed on with a wap
        // purchase.
        assertTrue(result.contains("transaction_id=null"));

        InAppBillingActivity again = launch("wap");
        // The other button finishes the activity at once, with no check.
        again.findViewById(2131427528).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void wapPageErrorEndsThePurchase() throws Exception {
        InAppBillingActivity activity = launch("wap_other");
        WebView page = activity.webView;

        // -2 is WebViewClient.ERROR_HOST_LOOKUP.
        shadowOf(page).getWebViewClient().onReceivedError(page, -2, "", shadowOf(page).getLastLoadedUrl());
        AlertDialog error = dialog();
        assertEquals(activity.getString(0x7F050095), shadowOf(error).getTitle().toString());
        click(error);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cardFormShowsTheItemAndMarksTheRefusedField() throws Exception {
        InAppBillingActivity activity = launch("cc");
        assertEquals("Gems", ((TextView) activity.findViewById(2131427436)).getText().toString());

        // Under the default unpaid answer this click leaves the form open.
        activity.findViewById(2131427498).performClick();
        assertFalse(activity.isFinishing());

        XPlayer.setAnswer(100004, "");
        // Reset so the wait below only passes once this click has set the layout again.
        activity.currentLayoutId = 0;
        activity.findViewById(2131427498).performClick();
        idleUntil(() -> activity.currentLayoutId == 0x7F030021);
        assertEquals(Color.RED, ((TextView) activity.findViewById(2131427455)).getCurrentTextColor());
    }

    @Test
    public void billingPurchaseFailsByDefaultAndIsDeliveredWhenPaid() throws Exception {
        InAppBillingActivity activity = launch("billing");
        idleUntil(activity::isFinishing);
        assertEquals(game.getString(0x7F0500DA), shadowOf(dialog()).getMessage().toString());

        XPlayer.setAnswer(0, XPlayer.GetResultValue(0));
        // launch runs once when the method reference is made; the wait then polls that one
        // activity.
        idleUntil(launch("billing")::isFinishing);
        assertEquals(7, game.getSharedPreferences("IAB_Prefs", 0).getInt("last_status", 0));
    }
}
