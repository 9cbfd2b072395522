/*
 * Read-only view of one billing request. Every field is a string except the handset data, and
 * getUrl gives the transaction's state URL. Each implementation decides where the values come
 * from.
 */
package billing;

/** The parameters of a billing request. */
public interface BillingParams {
    String getMerchantId();
    String getServiceId();
    String getCurrency();
    String getCountry();
    String getPrice();
    String getMcc();
    String getMnc();
    String getImsi();
    String getMsisdn();
    String getDescription();
    String getParam();
    String getSubMerchantName();
    String getDynamicPriceMode();
    String getDynamicDeviation();
    String getDynamicDeviationPolicy();
    String getDynamicMatch();
    String getTarget();
    String getNetwork();
    HandsetData getHandsetData();
    String getSigningKey();
    String getUrl();
}
