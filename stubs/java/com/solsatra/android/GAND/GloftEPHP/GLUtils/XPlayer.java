package com.solsatra.android.GAND.GloftEPHP.GLUtils;

import com.solsatra.android.GAND.GloftEPHP.billing.common.AModel;
import com.solsatra.android.GAND.GloftEPHP.billing.common.ModelUpdateListener;

/**
 * Stand-in for the client of the game's billing service. The service and its wire format are not
 * part of this project, so no request leaves the device: every request completes at once with one
 * answer, "unpaid" (code UNPAID, empty text) unless a test's own call to setAnswer changes it.
 */
public class XPlayer {

    public static final int UNPAID = 1;

    private static int code = UNPAID;
    private static String text = "";

    private final AModel model;

    public XPlayer(Device device) {
        this(device, null);
    }

    public XPlayer(Device device, AModel model) {
        this.model = model;
    }

    /** Test hook: the answer every following request gets. */
    public static void setAnswer(int code, String text) {
        XPlayer.code = code;
        XPlayer.text = text;
    }

    public static void setUserCreds(String login, String password) {
    }

    public void configure(Config config) {
    }

    public void sendRequest(int mode) {
        AModel.enabled = code == 0;
        if (model instanceof ModelUpdateListener)
            ((ModelUpdateListener) model).onUpdate();
    }

    public void sendRequest(int mode, String itemId, String accountId) {
    }

    public boolean isRequestComplete() {
        return true;
    }

    public void requestTransactionStatus(String itemId, String code) {
    }

    public boolean isTransactionStatusReady() {
        return true;
    }

    public void requestSmsCode(String itemId) {
    }

    public boolean isSmsCodeReady() {
        return true;
    }

    public void requestPurchase(String itemId, String accountId, String key) {
    }

    public boolean isPurchaseRequestComplete() {
        return true;
    }

    public void requestCode(String itemId) {
    }

    public boolean isCodeReady() {
        return true;
    }

    public void verifyCode(String itemId, String code) {
    }

    public boolean isVerifyComplete() {
        return true;
    }

    public static int getLastErrorCode() {
        return code;
    }

    public static String getLastErrorCodeString() {
        return text;
    }

    public static int getLastErrorMessageId() {
        return 0;
    }

    /** 0 and 1: paid (delivered); 2: pending. */
    public static String GetResultValue(int index) {
        switch (index) {
            case 0:
                return "PAID";
            case 1:
                return "DELIVERED";
            default:
                return "PENDING";
        }
    }
}
