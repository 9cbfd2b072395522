package com.garsafen.mobile.android;

import config.LocalizedMessages;
import update.ClientUpdate;
import common.HttpResponse2;

import java.util.Locale;
import java.util.Map;

/** This class provides responses to early termination transactions. */
public final class TerminationResponses {

    /**
     * Each response is one static instance, set up by the static block after its field. Blocks run
     * in textual order when the class initialises. Codes 301 and 302 match those in
     * FinishConditionHandler.
     */
    private static final HttpResponse2 preOptInResponse = new HttpResponse2();

    static {
        preOptInResponse.setResultCode(302);
        preOptInResponse.setResultMessage("user terminated before opt in");
    }

    private static final HttpResponse2 postOptInResponse = new HttpResponse2();

    static {
        postOptInResponse.setResultCode(301);
        postOptInResponse.setResultMessage("user terminated after opt in");
    }

    private static final HttpResponse2 networkErrorResponse = new HttpResponse2();

    static {
        networkErrorResponse.setResultCode(303);
        networkErrorResponse.setResultMessage("User received a network error at some point during the transaction");
    }

    /**
     * Returns the same shared instance on every call. The client updates set here replace those
     * from any earlier call, and a reference kept from that call sees the change. With null
     * messages, messages for the default locale are used.
     */
    public static HttpResponse2 networkErrorResult(LocalizedMessages messages) {
        Map<String, ClientUpdate> updates = (messages == null) ? (new LocalizedMessages(Locale.getDefault()).getNetworkErrorMessages()) : messages.getNetworkErrorMessages();
        networkErrorResponse.setClientUpdates(updates);
        return networkErrorResponse;
    }

    private static final HttpResponse2 simErrorResponse = new HttpResponse2();

    static {
        simErrorResponse.setResultCode(304);
        simErrorResponse.setResultMessage("There was a problem reading the SIM card on the device.");
    }

    /**
     * Same sharing and null fallback as networkErrorResult.
     */
    public static HttpResponse2 simErrorResult(LocalizedMessages messages) {
        Map<String, ClientUpdate> updates = (messages == null) ? (new LocalizedMessages(Locale.getDefault()).getSimErrorMessages()) : messages.getSimErrorMessages();
        simErrorResponse.setClientUpdates(updates);
        return simErrorResponse;
    }

    private static final HttpResponse2 invalidSignatureResponse = new HttpResponse2();

    static {
        invalidSignatureResponse.setResultCode(28);
        invalidSignatureResponse.setResultMessage("invalid signature");
    }

    public static HttpResponse2 invalidSignatureResult(LocalizedMessages messages) {
        Map<String, ClientUpdate> updates = new LocalizedMessages(Locale.getDefault()).getInternalErrorMessages();
        invalidSignatureResponse.setClientUpdates(updates);
        return invalidSignatureResponse;
    }

    private static final HttpResponse2 internalErrorResponse = new HttpResponse2();

    static {
        internalErrorResponse.setResultCode(35);
        internalErrorResponse.setResultMessage("internal error");
    }

    /**
     * Same sharing and null fallback as networkErrorResult.
     */
    public static HttpResponse2 internalErrorResult(LocalizedMessages messages) {
        Map<String, ClientUpdate> updates = (messages == null) ? (new LocalizedMessages(Locale.getDefault()).getInternalErrorMessages()) : messages.getInternalErrorMessages();
        internalErrorResponse.setClientUpdates(updates);
        return internalErrorResponse;
    }

}
