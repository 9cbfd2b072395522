/*
 * Backs each BillingParams getter with a string extra of the wrapped Intent. Every call reads the
 * Intent's current extras, not a snapshot, so values put on the Intent later (the SIM fields, the
 * transaction id) show up in later calls. An absent extra comes back as null. getUrl combines
 * three of these extras and the configured base URL into a signed state query.
 */
package billing;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import config.ApiConfig;
import sms.SmsHelper;

/** Billing parameters read from the Intent extras named like the request parameters. */
public final class IntentBillingParams implements BillingParams {

    /**
     * Holds the caller's Intent by reference, so later putExtra calls on that same Intent are
     * visible here.
     */
    private final Intent intent;

    public IntentBillingParams(final Intent intent) {
        this.intent = intent;
    }

    private String extra(final String name) { return intent.getStringExtra(name); }

    public final String getMerchantId() { return extra("merchant-id"); }
    public final String getServiceId() { return extra("service-id"); }
    public final String getCurrency() { return extra("currency"); }
    public final String getCountry() { return extra("country"); }
    public final String getPrice() { return extra("price-inc-salestax"); }
    public final String getMcc() { return extra("mcc"); }
    public final String getMnc() { return extra("mnc"); }
    public final String getImsi() { return extra("imsi"); }
    public final String getMsisdn() { return extra("msisdn"); }
    public final String getDescription() { return extra("desc"); }
    public final String getParam() { return extra("param"); }
    public final String getSubMerchantName() { return extra("sub-merchant-name"); }
    public final String getDynamicPriceMode() { return extra("dynamic-price-mode"); }
    public final String getDynamicDeviation() { return extra("dynamic-deviation"); }
    public final String getDynamicDeviationPolicy() { return extra("dynamic-deviation-policy"); }
    public final String getDynamicMatch() { return extra("dynamic-match"); }
    public final String getTarget() { return extra("target"); }
    public final String getNetwork() { return extra("network"); }
    public final String getSigningKey() { return extra("signing-key"); }

    /**
     * Builds a new stateless object on each call; Build is read only when it is encoded.
     */
    public final HandsetData getHandsetData() { return new HandsetData(); }

    /** The state URL of the transaction, signed anew on each call. */
    public final String getUrl() {
        // The signed parameters are the action, the merchant id and the trx-id extra. trx-id is
        // null until someone puts it on the Intent.
        final Map<String, String> params = new HashMap<String, String>();
        params.put("action", "state");
        params.put("merchant-id", getMerchantId());
        params.put("trx-id", extra("trx-id"));
        // The base URL is read from the ApiConfig singleton at call time, so a later setBaseUrl
        // changes the result. The key comes from the signing-key extra.
        return SmsHelper.buildSignedUrl(ApiConfig.getInstance().getBaseUrl() + "/billing/request", params, getSigningKey());
    }
}
