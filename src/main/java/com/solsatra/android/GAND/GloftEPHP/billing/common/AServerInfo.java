/*
 * Abstract view of one purchase's server data: price and currency, billing type and URL, values
 * per item and key, and supported billing types.
 */
package com.solsatra.android.GAND.GloftEPHP.billing.common;

public abstract class AServerInfo {
    public abstract String getPrice();

    public abstract String getCurrency();

    public abstract String getPriceFormat();

    public abstract String getBillingType();

    public abstract String getBillingUrl();

    public abstract String getItemValue(String id, String key);

    public abstract boolean supportsBilling(String type);
}
