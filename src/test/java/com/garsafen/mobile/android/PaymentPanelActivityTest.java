package com.garsafen.mobile.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import standin.BillingHandler;
import standin.StandInServer;

import testing.Host;

@RunWith(RobolectricTestRunner.class)
public class PaymentPanelActivityTest {

    /**
     * Base of the button links that the tests feed to shouldOverrideUrlLoading.
     */
    private static final String PANEL = "http://127.0.0.1:18080/billing/panel";

    private PaymentPanelActivity activity;
    private WebView page;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
        // Purchases signed with this key are accepted. 55555 is the short code the buy SMS is
        // expected to go to.
        BillingHandler.setSecret("panel-secret");
        BillingHandler.setShortCode("55555");
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Before
    public void simReady() {
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // SIM operator 310260: the prepare request must send it split as MCC 310 and MNC 260.
        shadowOf(telephony).setSimOperator("310260");
        // Clears the SMS and requests of the previous test, so each test sees only its own.
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        BillingHandler.requests().clear();
    }

    /**
     * Waits through Host.idleUntil, at most 10 s, for the condition.
     */
    private static void idleUntil(BooleanSupplier condition) throws Exception {
        Host.idleUntil(condition, 10000);
    }

    /**
     * Only the "Boku View" tag counts here; loggedAnywhere checks every tag.
     */
    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Boku View"))
            if (item.msg.contains(text))
                return true;
        return false;
    }

    private static Intent purchase(String key) {
        return new Intent().putExtra("merchant-id", "m1").putExtra("service-id", "s1").putExtra("currency", "USD")
                .putExtra("country", "US").putExtra("price-inc-salestax", "199").putExtra("signing-key", key);
    }

    private void start(Intent intent) {
        // Logs are cleared first, so logged() sees only this activity's messages.
        ShadowLog.clear();
        activity = Robolectric.buildActivity(PaymentPanelActivity.class, intent).setup().get();
    }

    private WebView panelWebView() {
        try {
            // Reads the private fields panel and panelWebView by name; renaming either breaks
            // these tests.
            Field panelField = PaymentPanelActivity.class.getDeclaredField("panel");
            panelField.setAccessible(true);
            Field webViewField = panelField.getType().getDeclaredField("panelWebView");
            webViewField.setAccessible(true);
            // Null until the panel has created its WebView.
            return (WebView) webViewField.get(panelField.get(activity));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private WebViewClient browser() {
        return shadowOf(page).getWebViewClient();
    }

    // plays the browser: the panel page finishes loading; the panel shows a second later
    private void showPanel() throws Exception {
        start(purchase("panel-secret"));
        // Waits for both the WebView and the URL log, so getLastLoadedUrl holds the panel page.
        idleUntil(() -> panelWebView() != null && logged("Setting panel initialization url"));
        page = panelWebView();
        // Robolectric's WebView loads nothing, so the test reports the page as finished itself.
        browser().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        // Moves the clock on one second for the delayed show, then runs what that posted.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
    }

    private void answerDialog() throws Exception {
        // Waits until the latest dialog is showing, then presses its positive button.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void prepareFillsThePanelWhichThenShows() throws Exception {
        showPanel();

        Map<String, String> prepare = BillingHandler.requests().get(0);
        assertEquals("prepare", prepare.get("action"));
        assertEquals("310", prepare.get("mcc"));
        assertEquals("260", prepare.get("mnc"));
        assertTrue(logged("PanelInitialization"));
        // A grandparent shows the WebView was attached into the layout.
        assertNotNull(page.getParent().getParent());
        assertEquals("javascript: handleResizeRequest();", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void wrongSigningKeyEndsWithInvalidSignature() throws Exception {
        start(purchase("wrong-key"));
        answerDialog();

        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // A wrong key ends canceled with code 28.
        assertEquals(28, shadowOf(activity).getResultIntent().getIntExtra("result-code", 0));
    }

    @Test
    public void simNotReadySendsNoPrepare() throws Exception {
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // With no SIM the activity ends with 304 and the server gets no request.
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        start(purchase("panel-secret"));
        answerDialog();

        assertEquals(304, shadowOf(activity).getResultIntent().getIntExtra("result-code", 0));
        assertTrue(BillingHandler.requests().isEmpty());
    }

    @Test
    public void buySendsTheMoAndUnpaidVerifyEndsCanceled() throws Exception {
        showPanel();
        // Plays a click on the buy link.
        browser().shouldOverrideUrlLoading(page, PANEL + "?button={buy}");
        ShadowLooper.idleMainLooper();

        assertEquals("55555", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        // The newest transaction id the server handed out. The SMS text is "PAY " followed by it.
        String trxId = BillingHandler.trxIds().get(BillingHandler.trxIds().size() - 1);
        assertEquals("PAY " + trxId, shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
        idleUntil(() -> logged("OneButtonDialog"));
        browser().shouldOverrideUrlLoading(page, PANEL + "?button={ok}");
        ShadowLooper.idleMainLooper();

        // Unpaid, so OK on the dialog still ends canceled, with the transaction id returned.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals(trxId, shadowOf(activity).getResultIntent().getStringExtra("trx-id"));
    }

    @Test
    public void backKeyAndBackLinkEndWithTheirCodes() throws Exception {
        showPanel();
        // The back key ends with 302. The back link after buy ends with 301.
        activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        idleUntil(() -> activity.isFinishing());
        assertEquals(302, shadowOf(activity).getResultIntent().getIntExtra("result-code", 0));

        // A second activity in the same test: start() replaces the field, and page is read again.
        showPanel();
        browser().shouldOverrideUrlLoading(page, PANEL + "?button={buy}");
        ShadowLooper.idleMainLooper();
        browser().shouldOverrideUrlLoading(page, PANEL + "?button={back}");
        idleUntil(() -> activity.isFinishing());
        assertEquals(301, shadowOf(activity).getResultIntent().getIntExtra("result-code", 0));
    }

    @Test
    public void mtFromTheShortCodeIsLogged() throws Exception {
        showPanel();
        browser().shouldOverrideUrlLoading(page, PANEL + "?button={buy}");
        ShadowLooper.idleMainLooper();
        // Cleared so the wait below sees only logs caused by the incoming SMS.
        ShadowLog.clear();

        Intent mt = new Intent("android.provider.Telephony.SMS_RECEIVED");
        // "pdus" holds raw PDU byte arrays, as the telephony broadcast carries them.
        mt.putExtra("pdus", new Object[] {pdu("55555")});
        RuntimeEnvironment.getApplication().sendBroadcast(mt);
        idleUntil(() -> loggedAnywhere("MT message"));
    }

    // an SMS-DELIVER PDU from a numeric sender, text "OK"
    private static byte[] pdu(String sender) {
        StringBuilder hex = new StringBuilder("00040");
        // The sender length is one hex digit after "0", so this holds for numbers of up to 15
        // digits.
        hex.append(Integer.toHexString(sender.length())).append("81");
        // Odd-length numbers are padded with F so the digits pair up; e.g. 55555 becomes 55555F.
        String digits = sender.length() % 2 == 0 ? sender : sender + "F";
        // Each pair is written swapped: 55555F gives 55 55 F5.
        for (int i = 0; i < digits.length(); i += 2)
            hex.append(digits.charAt(i + 1)).append(digits.charAt(i));
        hex.append("0000").append("20806291731408").append("02CF25");
        // Two hex characters per byte. The string always has even length for senders of up to 15
        // digits.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++)
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return bytes;
    }

    private static boolean loggedAnywhere(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            if (item.msg != null && item.msg.contains(text))
                return true;
        return false;
    }

    @Test
    public void paidTransactionEndsOk() throws Exception {
        // The id the server will hand out next, on the pattern trx-N counted from 1, so it is paid
        // before it is issued.
        BillingHandler.setPaid("trx-" + (BillingHandler.trxIds().size() + 1));
        showPanel();
        browser().shouldOverrideUrlLoading(page, PANEL + "?button={buy}");
        idleUntil(() -> logged("OneButtonDialog"));
        browser().shouldOverrideUrlLoading(page, PANEL + "?button={ok}");
        ShadowLooper.idleMainLooper();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
