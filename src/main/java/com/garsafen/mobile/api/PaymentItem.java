/*
 * Describes one price point returned for a service. It holds local amounts and reference amounts
 * with their formatting hints, all as strings. Extra is the only writable field, carrying caller
 * data with the item.
 */
package com.garsafen.mobile.api;

/** One price point of a service. */
public interface PaymentItem {
    String getExtra();
    void setExtra(String extra);
    String getCountry();
    String getAmount();
    String getCurrency();
    String getCurrencySymbol();
    String getSymbolOrientation();
    String getDecimalPlaces();
    String getPriceIncSalesTaxFormatted();
    String getReferencePriceIncSalesTaxFormatted();
    String getPriceIncSalesTax();
    String getPriceExSalesTax();
    String getReceivableGross();
    String getReceivableNet();
    String getExchange();
    String getReferenceAmount();
    String getReferencePriceIncSalesTax();
    String getReferencePriceExSalesTax();
    String getReferenceReceivableGross();
    String getReferenceReceivableNet();
    String getNumberBilledMessages();
    String getStatus();
    String getShowFeesSupported();
    String getComments();
}
