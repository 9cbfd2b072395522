/*
 * Runs one carrier-billing purchase from start to result. onCreate checks the SIM, copies its
 * operator codes and numbers into the launching Intent, and starts a worker thread that posts the
 * prepare answer to the main-thread handler. That answer, and later messages from the panel, SMS
 * scheduler, receiver and verify task, all arrive through the same handler, which updates latest.
 * onBuyPressed schedules each MO message, registers a receiver built with their short codes and
 * starts verification. finish turns the panel's termination reason and latest into the activity
 * result.
 */
package com.garsafen.mobile.android;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import com.garsafen.mobile.android.ui.PaymentPanelView;
import com.garsafen.mobile.android.ui.TerminationCondition;
import com.garsafen.mobile.api.ClientState;
import com.solsatra.android.GAND.GloftEPHP.R;

import app.log.AndroidLogger;
import app.log.LogFacade;
import app.verify.VerifyTask;
import common.HttpResponse2;
import config.ApiConfig;
import config.LocalizedMessages;
import net.HttpClient2;
import purchase.MoMessage;
import purchase.PurchaseInfo;
import purchase.PurchaseParser;
import sms.RetryConfig;
import sms.SenderFactory;
import sms.SmsHelper;
import sms.SmsScheduler;
import state.StateInfo;
import state.StateParser;

/**
 * The payment panel: prepares the transaction with the billing server, shows the panel page,
 * sends the MO SMS when the user buys, verifies the transaction and returns its result.
 */
public final class PaymentPanelActivity extends Activity implements HandlerProvider {

    private static final String TAG = "Boku Activity";
    /**
     * Message code for the prepare answer. The numeric cases in the handler are codes posted by
     * other senders, such as 301 from a failed panel load.
     */
    private static final int PREPARE_ANSWER = 1;

    private LocalizedMessages messages;
    /**
     * The response finish reports. It starts as an internal error so that an exit before any
     * answer still has a result, and every handled failure replaces it.
     */
    private HttpResponse2 latest;
    /**
     * Set only by a successful prepare answer; onBuyPressed reads its messages, so it needs this
     * set.
     */
    private PurchaseInfo info;
    /**
     * Stays null when the SIM check in onCreate fails.
     */
    private PrepareRequest request;
    private PaymentPanelView panel;
    /**
     * Kept so onDestroy can unregister the receiver and interrupt the verify thread.
     */
    private BroadcastReceiver smsReceiver;
    private Thread verifyThread;

    /**
     * Bound to the main looper, so every case runs on the UI thread and may touch the panel even
     * when the message was posted from a worker thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
            case PREPARE_ANSWER:
                onPrepareAnswer((HttpResponse2) msg.obj);
                break;
            // Code 107 is only logged; it does not change the result.
            case 107:
                LogFacade.info(TAG, "MT message: " + msg.obj);
                break;
            case 110:
            case 111:
            case 306:
                // Codes 110, 111 and 306 carry a response in obj. Only a StateInfo is kept;
                // anything else becomes an internal error.
                setLatest(msg.obj instanceof StateInfo ? (HttpResponse2) msg.obj : TerminationResponses.internalErrorResult(messages));
                break;
            case 301:
                setLatest(TerminationResponses.networkErrorResult(messages));
                break;
            case 307:
                setLatest(TerminationResponses.internalErrorResult(messages));
                break;
            default:
                break;
            }
        }
    };

    public final PrepareRequest getHandler(final Intent intent) {
        return new PrepareRequest(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The logger and base URL are set first, because the panel built below reads the base URL
        // for its page address.
        LogFacade.setLogger(new AndroidLogger(true));
        ApiConfig.getInstance().setBaseUrl(getString(R.string.payment_api_base_url));
        messages = new LocalizedMessages(Locale.getDefault());
        latest = TerminationResponses.internalErrorResult(messages);
        // Panel's constructor reads messages and handler, so messages must already be assigned.
        panel = new Panel();
        setContentView(panel.getView());

        final TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        final String operator = telephony.getSimOperator();
        // The operator string is the three-digit MCC followed by the MNC: "23415" gives mcc 234
        // and mnc 15. Fewer than five characters cannot hold both, so the flow stops with a SIM
        // error and no request is sent.
        if (telephony.getSimState() != TelephonyManager.SIM_STATE_READY || operator == null || operator.length() < 5) {
            setLatest(TerminationResponses.simErrorResult(messages));
            return;
        }
        // Written onto the launching Intent, which IntentBillingParams reads live, so the request
        // built below sees these values.
        getIntent().putExtra("mcc", operator.substring(0, 3));
        getIntent().putExtra("mnc", operator.substring(3));
        getIntent().putExtra("imsi", telephony.getSubscriberId());
        getIntent().putExtra("msisdn", telephony.getLine1Number());
        // Builds a new PrepareRequest over the given Intent; onCreate calls it only after the SIM
        // extras are in place.
        request = getHandler(getIntent());
        new Thread(new Runnable() {
            public void run() {
                // The fetch runs off the main thread. Its answer, which may be null, is posted
                // back so onPrepareAnswer runs on the UI thread.
                handler.obtainMessage(PREPARE_ANSWER, new HttpClient2(new PurchaseParser()).fetch(request.sendPrepareRequest())).sendToTarget();
            }
        }).start();
    }

    private void onPrepareAnswer(final HttpResponse2 answer) {
        // Null is treated as a network failure, result code 28 as a bad signature and any other
        // non-zero code as an internal error. Only code 0 is cast to PurchaseInfo.
        if (answer == null) {
            setLatest(TerminationResponses.networkErrorResult(messages));
        } else if (answer.getResultCode() == 28) {
            setLatest(TerminationResponses.invalidSignatureResult(messages));
        } else if (answer.getResultCode() != 0) {
            setLatest(TerminationResponses.internalErrorResult(messages));
        } else {
            info = (PurchaseInfo) answer;
            // Assigned directly rather than through setLatest, so the panel gets the answer's
            // normal messaging instead of the progress messaging.
            latest = info;
            // This trx-id extra feeds the state URL and the trx-id that finish returns.
            getIntent().putExtra("trx-id", info.getTrxId());
            panel.applyMessaging(info.getClientUpdates());
        }
    }

    /**
     * Every failure goes through here, so the stored result and the progress messaging stay in
     * step.
     */
    private void setLatest(final HttpResponse2 result) {
        latest = result;
        panel.applyProgressMessaging(result.getClientUpdates());
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // When the panel returns false the key is consumed here. Only keys it returns true for
        // reach Activity's default handling.
        if (!panel.handleKey(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Null unless Buy was pressed; unregistering a receiver that was never registered throws,
        // hence the check.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
        if (verifyThread != null) {
            // Interrupt only signals the thread; the task ends early only if it checks for
            // interruption.
            verifyThread.interrupt();
        }
        super.onDestroy();
    }

    /**
     * Connects the panel view to this activity: its callbacks post to the shared handler or read
     * the activity's fields.
     */
    private final class Panel extends PaymentPanelView {

        Panel() {
            // The activity is passed through a WeakReference, so the view does not hold it
            // strongly. The page URL is the base URL plus /panel.
            super(new WeakReference<Context>(PaymentPanelActivity.this), getResources().getDisplayMetrics(), messages,
                    ApiConfig.getInstance().getBaseUrl() + "/panel", handler);
        }

        public void onLoadFailed() {
            // A failed page load becomes code 301, which the handler maps to a network error.
            handler.obtainMessage(301).sendToTarget();
        }

        public void onBuyPressed() {
            final Context context = PaymentPanelActivity.this;
            // The sender factory gets the SDK level and the use-dummy-sms extra, which defaults to
            // false.
            final SmsScheduler scheduler = new SmsScheduler(context, getMainLooper(), new RetryConfig(),
                    new SenderFactory(Build.VERSION.SDK_INT, getIntent().getBooleanExtra("use-dummy-sms", false)), handler);
            // A set, so a short code shared by several messages is passed only once to the
            // receiver.
            final Set<String> shortCodes = new HashSet<String>();
            for (final MoMessage message : info.messages) {
                shortCodes.add(message.getShortCode());
                // Each message goes to its own short code; the msisdn taken from the SIM line
                // number is passed along.
                scheduler.sendSms(message.getShortCode(), request.getParams().getMsisdn(), message.getText());
            }
            smsReceiver = new SmsHelper(Build.VERSION.SDK_INT, handler, shortCodes).createReceiver();
            registerReceiver(smsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
            // Verification starts right after the sends are scheduled, on its own thread, and
            // reports through the same handler.
            verifyThread = new Thread(new VerifyTask(PaymentPanelActivity.this, handler, new HttpClient2(new StateParser()), request.getParams(), info));
            verifyThread.start();
        }

        public void finish(final TerminationCondition reason) {
            // latest may still be the initial internal error if no answer ever arrived.
            final HttpResponse2 result = new FinishConditionHandler(latest).resolveResult(reason);
            final Intent data = new Intent();
            data.putExtra("result-code", result.getResultCode());
            data.putExtra("result-msg", result.getResultMessage());
            // Null if the prepare step never succeeded.
            data.putExtra("trx-id", getIntent().getStringExtra("trx-id"));
            // Only a StateInfo in the SUCCESS state counts as paid. Anything else, including a
            // successful prepare answer, returns RESULT_CANCELED.
            final boolean paid = result instanceof StateInfo && ClientState.SUCCESS.equals(((StateInfo) result).getState());
            setResult(paid ? RESULT_OK : RESULT_CANCELED, data);
            PaymentPanelActivity.this.finish();
        }

        public void clearViews() {
        }

        public void showProgress() {
        }
    }
}
