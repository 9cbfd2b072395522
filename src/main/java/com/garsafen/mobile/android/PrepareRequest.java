package com.garsafen.mobile.android;

import android.content.Intent;

import config.ApiConfig;
import billing.BillingParams;
import billing.IntentBillingParams;
import sms.SmsHelper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Builds the signed prepare URL from billing parameters read out of an Intent.
 */
public final class PrepareRequest {

    private BillingParams params;

    public PrepareRequest(Intent intent) {
        params = new IntentBillingParams(intent);
    }

    public final BillingParams getParams() {
        return params;
    }

    /**
     * Returns the URL produced by SmsHelper.buildSignedUrl from the parameters below and the
     * signing key.
     */
    public final String sendPrepareRequest() {
        String url = ApiConfig.getInstance().getBaseUrl() + "/billing/request";

        Map<String, String> requestParams = new HashMap<String, String>();

        requestParams.put("action", "prepare");

        // Required fields
        requestParams.put("merchant-id", params.getMerchantId());
        // These are put even when the getter returns null. HashMap keeps null values, so a missing
        // field reaches the signer as a null entry.
        requestParams.put("service-id", params.getServiceId());
        requestParams.put("currency", params.getCurrency());
        requestParams.put("country", params.getCountry());
        // Price is the only field in this block that is left out, rather than sent as null, when
        // absent.
        if (params.getPrice() != null) {
            requestParams.put("price-inc-salestax", params.getPrice());
        }
        requestParams.put("mcc", params.getMcc());
        requestParams.put("mnc", params.getMnc());
        requestParams.put("imsi", params.getImsi());
        requestParams.put("msisdn", params.getMsisdn());
        requestParams.put("purchase-type", "api");
        // Taken from the device default at call time in Locale.toString form, for example "en_US".
        requestParams.put("handset-locale", Locale.getDefault().toString());

        // Optional fields
        if (params.getDescription() != null) {
            requestParams.put("desc", params.getDescription());
        }
        if (params.getParam() != null) {
            requestParams.put("param", params.getParam());
        }
        if (params.getSubMerchantName() != null) {
            requestParams.put("sub-merchant-name", params.getSubMerchantName());
        }

        if (params.getDynamicPriceMode() != null) {
            requestParams.put("dynamic-price-mode", params.getDynamicPriceMode());
        }
        if (params.getDynamicDeviation() != null) {
            requestParams.put("dynamic-deviation", params.getDynamicDeviation());
        }
        if (params.getDynamicDeviationPolicy() != null) {
            requestParams.put("dynamic-deviation-policy", params.getDynamicDeviationPolicy());
        }
        if (params.getDynamicMatch() != null) {
            requestParams.put("dynamic-match", params.getDynamicMatch());
        }

        if (params.getTarget() != null) {
            requestParams.put("target", params.getTarget());
        }

        if (params.getNetwork() != null) {
            requestParams.put("network", params.getNetwork());
        }

        if (params.getHandsetData() != null) {
            // Encoded only when handset data is present. The map holds only strings.
            requestParams.put("handset-data", params.getHandsetData().encode());
        }

        // Every field must be in the map before this call, or it is not part of the signed URL.
        String signedUrl = SmsHelper.buildSignedUrl(url, requestParams, params.getSigningKey());

        return signedUrl;
    }
}
