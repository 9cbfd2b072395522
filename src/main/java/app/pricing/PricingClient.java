/*
 * Requests service price data and exposes it through the PaymentSession getters. The four setters
 * fill the request fields. clear() signs a query built from them and starts a background thread
 * running a PricingFetcher that is given this object. setResponse stores the ServiceInfo that
 * every getter reads. Until a response is stored, getState returns -1 and the other getters return
 * null, each logging a warning.
 */
package app.pricing;

import android.util.Log;

import request.PricingFetcher;

import config.ApiConfig;

import com.garsafen.mobile.api.PaymentItem;
import com.garsafen.mobile.api.PaymentSession;

import pricing.ServiceInfo;

import sms.SmsHelper;

import java.io.Serializable;
import java.util.List;
import java.util.TreeMap;

public final class PricingClient implements PaymentSession, Serializable {
    private ServiceInfo response;

    private String merchantId;
    private String serviceId;
    private String country;
    private String authToken;
    /**
     * Transient, so the thread is not part of serialized state; after deserialization it stays
     * null until clear() runs again.
     */
    private transient Thread worker;

    @Override
    public final void clear() {
        String url = ApiConfig.getInstance().getBaseUrl() + "/billing/request";
        // A TreeMap keeps the parameters sorted by key, so buildSignedUrl sees them in the same
        // order whatever order they were put in.
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("action", "service-prices");
        params.put("merchant-id", merchantId);
        params.put("service-id", serviceId);
        params.put("country", country);
        String signedUrl = SmsHelper.buildSignedUrl(url, params, authToken);

        PricingFetcher fetcher = new PricingFetcher(signedUrl, authToken, this);
        // Each call starts a fresh thread and overwrites worker; an earlier fetch keeps running on
        // its own.
        worker = new Thread(fetcher);
        worker.start();
    }

    @Override
    public final int getState() {
        if (response != null) {
            return response.getResultCode();
        }
        Log.w("Pricing", "Pricing response is null, returning -1 as Result");
        return -1;
    }

    @Override
    public final String getCurrency() {
        if (response != null) {
            return response.getReferenceCurrency();
        }
        Log.w("Pricing", "Pricing response is null");
        return null;
    }

    @Override
    public final String getTransactionId() {
        if (response != null) {
            // The value comes from the response's service id.
            return response.getServiceId();
        }
        Log.w("Pricing", "Pricing response is null");
        return null;
    }

    @Override
    public final String getResultCode() {
        if (response != null) {
            // Carries the same code as getState, but as text; with no response it is null rather
            // than "-1".
            return String.valueOf(response.getResultCode());
        }
        Log.w("Pricing", "Pricing response is null");
        return null;
    }

    @Override
    public final String getResultMessage() {
        if (response != null) {
            return response.getResultMessage();
        }
        Log.w("Pricing", "Pricing response is null");
        return null;
    }

    @Override
    public final List<PaymentItem> getItems() {
        if (response != null) {
            return response.getPricings();
        }
        Log.w("Pricing", "Pricing response is null");
        return null;
    }

    @Override
    public final void setApiKey(String apiKey) {
        // The setters store into these fields: apiKey goes to merchantId (merchant-id), serviceId
        // to authToken (the signing token), currency to serviceId (service-id) and transactionId
        // to country.
        this.merchantId = apiKey;
    }

    @Override
    public final void setServiceId(String serviceId) {
        this.authToken = serviceId;
    }

    @Override
    public final void setCurrency(String currency) {
        this.serviceId = currency;
    }

    @Override
    public final void setTransactionId(String transactionId) {
        this.country = transactionId;
    }

    public final void setResponse(ServiceInfo response) {
        this.response = response;
    }
}
