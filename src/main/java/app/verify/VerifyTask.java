/*
 * Polls a transaction-status URL and reports each result to a Handler as message codes. run()
 * reads a retry budget and a base interval in seconds, then fetches until a response carries a
 * state other than NOTSTARTED or INPROGRESS. Each StateInfo is posted as 111 (success), 110
 * (pending) or 306 (anything else). Network failures use up the budget and end with 301, a reply
 * of another type ends with 306, and an exception ends with 307.
 */
package app.verify;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import billing.BillingParams;

import com.garsafen.mobile.android.PaymentPanelActivity;
import com.garsafen.mobile.api.ClientState;

import app.log.LogFacade;
import common.HttpResponse2;
import net.HttpClient2;
import purchase.PurchaseInfo;
import state.StateInfo;

import java.lang.ref.WeakReference;

public final class VerifyTask implements Runnable {
    private WeakReference<PaymentPanelActivity> activityRef;
    private Handler handler;
    private HttpClient2 client;
    private BillingParams source;
    private PurchaseInfo config;

    public VerifyTask(PaymentPanelActivity activity, Handler handler, HttpClient2 client, BillingParams source, PurchaseInfo config) {
        this.activityRef = new WeakReference<PaymentPanelActivity>(activity);
        this.handler = handler;
        this.client = client;
        this.source = source;
        this.config = config;
    }

    @Override
    public final void run() {
        try {
            // A non-numeric value throws here; the outer catch reports it as 307.
            Integer errorCount = Integer.parseInt(config.getErrorCount());
            // Seconds become milliseconds; e.g. "2" gives 2000.
            Integer checkInterval = Integer.parseInt(config.getTimeBetweenRetry()) * 1000;

            // The activity is checked only once here and is not checked again while polling.
            if ((PaymentPanelActivity) activityRef.get() != null && handler != null &&
                    source != null && client != null && config != null) {
                long startTime = System.currentTimeMillis();
                StateInfo response = null;

                while (response == null ||
                        response.getState().equals(ClientState.NOTSTARTED) ||
                        response.getState().equals(ClientState.INPROGRESS)) {
                    String url = source.getUrl();
                    LogFacade.info("Verify Transaction", "url: " + url);
                    LogFacade.debug("Verify Transaction", "Time Passed: " + (System.currentTimeMillis() - startTime));
                    HttpResponse2 r = client.fetch(url);
                    Message msg;

                    // Lengthen the wait by a second per poll until it passes the cap
                    Integer interval = checkInterval;
                    Integer maxInterval = 7000;
                    // Starting from 2000, the sleeps are 3000, 4000 and so on up to 8000; from
                    // then on 8000 exceeds the cap and stays fixed.
                    if (interval <= maxInterval) checkInterval += 1000;

                    if (r == null) {
                        errorCount--;
                        LogFacade.debug("Verify Transaction", "Network Error while verifying transaction - will retry " + (errorCount + 1) + " more times");
                        // The budget is never reset: with errorCount 3, the third null response
                        // overall ends polling with 301, and with 1 or less the first one does.
                        if (errorCount <= 0) {
                            msg = handler.obtainMessage(301);
                            msg.sendToTarget();
                            break;
                        }
                    } else {
                        // Any other HttpResponse2 type stops polling at once with 306 and no
                        // payload.
                        if (!(r instanceof StateInfo)) {
                            msg = handler.obtainMessage(306);
                            msg.sendToTarget();
                            break;
                        }

                        response = (StateInfo) r;
                        if (response.getState() == null) {
                            msg = handler.obtainMessage(306, response);
                        } else {
                            switch (response.getState()) {
                                case SUCCESS:
                                    msg = handler.obtainMessage(111, response);
                                    break;
                                case INPROGRESS:
                                case NOTSTARTED:
                                    msg = handler.obtainMessage(110, response);
                                    break;
                                default:
                                    msg = handler.obtainMessage(306, response);
                                    break;
                            }
                        }

                        // Every StateInfo is posted, pending ones included, so the handler sees
                        // the result of each poll.
                        msg.sendToTarget();
                        // The server may dictate the next polling interval
                        if (response.getPollInterval() != null) {
                            // This replaces the value grown above and goes straight to
                            // Thread.sleep as milliseconds; the next poll grows it again from
                            // there.
                            checkInterval = response.getPollInterval();
                        }
                    }

                    try {
                        Thread.sleep(checkInterval);
                    } catch (InterruptedException e) {
                        LogFacade.info("Verify Transaction", "Transaction verification interrupted - exiting");
                        // An interrupt ends the task without posting any message to the handler.
                        return;
                    }
                }
            }
        } catch (Exception ex) {
            Log.e("Verify Transaction", "Uncaught Exception", ex);
            if (handler != null) {
                // Posted only when a handler exists; failures before polling, such as bad numbers
                // in config, also end here.
                handler.obtainMessage(307).sendToTarget();
            }
        }
    }
}
