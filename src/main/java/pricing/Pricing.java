/*
 * Holds one price point read from a pricing response. Every field is the raw string of an XML
 * attribute, filled through package-level setters by ResultParser and read back through the
 * PaymentItem getters. The only computed values are the two formatted prices. Each divides a
 * stored amount by ten to the power of decimalPlaces, pads it to that many fraction digits and
 * attaches the currency symbol on the left or right. Both formatted getters need currency,
 * decimalPlaces and symbolOrientation to be set first.
 */
package pricing;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Currency;

import com.garsafen.mobile.api.PaymentItem;

public final class Pricing implements PaymentItem, Serializable {


    /**
     * All fields stay null until set, and ResultParser passes Attributes.getValue results straight
     * in, so an attribute missing from the element leaves its field null.
     */
    private String country;
    private String amount;
    private String currency;
    private String currencySymbol;
    private String symbolOrientation;
    /**
     * Number of fraction digits as text, parsed on every formatAmount call; it must hold a
     * non-negative integer or the formatted getters throw.
     */
    private String decimalPlaces;
    private String priceIncSalesTax;
    private String priceExSalesTax;
    private String receivableGross;
    private String receivableNet;
    private String exchange;
    private String referenceAmount;
    private String referencePriceIncSalesTax;
    private String referencePriceExSalesTax;
    private String referenceReceivableGross;
    private String referenceReceivableNet;
    private String numberBilledMessages;
    private String status;
    private String showFeesSupported;
    private String comments;
    private String extra;

    /**
     * Shifts the decimal point left by decimalPlaces and then fixes the scale: "1999" with "2"
     * gives 19.99, while "2000" with "2" gives 20, which setScale pads to "20.00".
     */
    private String formatAmount(final String price) {

        final int decimals = Integer.parseInt(decimalPlaces);
        final BigDecimal bd = new BigDecimal(price).divide(BigDecimal.TEN.pow(decimals));
        // setScale has no rounding mode, so a quotient needing more fraction digits than decimals,
        // such as "1999.5" with "2" giving 19.995, throws ArithmeticException instead of rounding.
        final BigDecimal scaled = bd.setScale(decimals);
        return scaled.toString();

    }

    /**
     * extra is the only field with a public setter, declared by PaymentItem; the other setters are
     * package-private, apart from the protected setAmount.
     */
    @Override
    public final String getExtra() {
        return this.extra;
    }

    @Override
    public final void setExtra(final String extra) {
        this.extra = extra;
    }

    @Override
    public final String getCountry() { return this.country; }

    final void setCountry(final String country) { this.country = country; }

    @Override
    public final String getAmount() { return this.amount; }

    protected final void setAmount(final String amount) { this.amount = amount; }

    @Override
    public final String getCurrency() { return this.currency; }

    final void setCurrency(final String currency) { this.currency = currency; }

    @Override
    public final String getCurrencySymbol() { return this.currencySymbol; }

    final void setCurrencySymbol(final String symbol) { this.currencySymbol = symbol; }

    @Override
    public final String getSymbolOrientation() { return this.symbolOrientation; }

    final void setSymbolOrientation(final String orientation) { this.symbolOrientation = orientation; }

    @Override
    public final String getDecimalPlaces() { return this.decimalPlaces; }

    final void setDecimalPlaces(final String decimals) { this.decimalPlaces = decimals; }

    @Override
    public final String getPriceIncSalesTaxFormatted() {
        // Currency.getInstance needs an ISO 4217 code and throws IllegalArgumentException for an
        // unknown one; the symbol comes from that Currency for the default locale, not from the
        // currencySymbol field.
        final Currency curr = Currency.getInstance(currency);
        final String result = formatAmount(priceIncSalesTax);
        // Any orientation other than "l" puts the symbol after the number; a null orientation
        // throws NullPointerException.
        return this.symbolOrientation.equals("l") ? curr.getSymbol() + result : result + curr.getSymbol();
    }

    final void setPriceIncSalesTax(final String price) { this.priceIncSalesTax = price; }

    /**
     * Same formatting as getPriceIncSalesTaxFormatted, applied to the reference price but still
     * using this item's currency and decimalPlaces.
     */
    @Override
    public final String getReferencePriceIncSalesTaxFormatted() {
        final Currency curr = Currency.getInstance(currency);
        final String result = formatAmount(referencePriceIncSalesTax);
        return this.symbolOrientation.equals("l") ? curr.getSymbol() + result : result + curr.getSymbol();
    }

    final void setPriceExSalesTax(final String price) { this.priceExSalesTax = price; }

    @Override
    public final String getPriceIncSalesTax() { return this.priceIncSalesTax; }

    final void setReceivableGross(final String price) { this.receivableGross = price; }

    @Override
    public final String getPriceExSalesTax() { return this.priceExSalesTax; }

    final void setReceivableNet(final String price) { this.receivableNet = price; }

    @Override
    public final String getReceivableGross() { return this.receivableGross; }

    final void setExchange(final String exchange) { this.exchange = exchange; }

    @Override
    public final String getReceivableNet() { return this.receivableNet; }

    final void setReferenceAmount(final String price) { this.referenceAmount = price; }

    @Override
    public final String getExchange() { return this.exchange; }

    final void setReferencePriceIncSalesTax(final String price) { this.referencePriceIncSalesTax = price; }

    @Override
    public final String getReferenceAmount() { return this.referenceAmount; }

    final void setReferencePriceExSalesTax(final String price) { this.referencePriceExSalesTax = price; }

    @Override
    public final String getReferencePriceIncSalesTax() { return this.referencePriceIncSalesTax; }

    final void setReferenceReceivableGross(final String price) { this.referenceReceivableGross = price; }

    @Override
    public final String getReferencePriceExSalesTax() { return this.referencePriceExSalesTax; }

    final void setReferenceReceivableNet(final String number) { this.referenceReceivableNet = number; }

    @Override
    public final String getReferenceReceivableGross() { return this.referenceReceivableGross; }

    final void setNumberBilledMessages(final String number) { this.numberBilledMessages = number; }

    @Override
    public final String getReferenceReceivableNet() { return this.referenceReceivableNet; }

    final void setStatus(final String status) { this.status = status; }

    @Override
    public final String getNumberBilledMessages() { return this.numberBilledMessages; }

    final void setShowFeesSupported(final String show) { this.showFeesSupported = show; }

    @Override
    public final String getStatus() { return this.status; }

    final void setComments(final String comments) { this.comments = comments; }

    @Override
    public final String getShowFeesSupported() { return this.showFeesSupported; }

    @Override
    public final String getComments() { return this.comments; }
}
