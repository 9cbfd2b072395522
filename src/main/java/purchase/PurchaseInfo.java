/*
 * Result of a purchase response, filled by PurchaseParser: transaction id, action, price details,
 * retry settings, MO messages, client actions, and keyed behavior and API URL maps. Key lookups go
 * through getBehavior and getApiUrl, which return null without creating the maps. getBehaviors and
 * getApiUrls create the maps on first use so the parser can add entries.
 */
package purchase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import common.HttpResponse2;

public final class PurchaseInfo extends HttpResponse2 {

    private String action;
    private String trxId;
    private String price;
    private String currency;
    private String priceSymbol;
    private String timeBetweenRetry;
    private String errorCount;
    private Map<String, String> behaviors;
    private Map<String, String> apiUrls;
    /**
     * Public and accessed directly by PurchaseParser and toString; it has no getter.
     */
    public ArrayList<MoMessage> messages;
    private ArrayList<ClientAction> actions;
    /**
     * Collects purchase-mo-text chunks through appendPurchaseText; toString leaves it out.
     */
    private StringBuilder purchaseText;

    public PurchaseInfo() {
        // -999 marks that no result code has been copied in yet; PurchaseParser.endDocument
        // replaces it with the parsed code.
        this.resultCode = -999;
        messages = new ArrayList<MoMessage>();
        actions = new ArrayList<ClientAction>();
        purchaseText = new StringBuilder("");
    }

    public final String getTrxId() { return this.trxId; }

    public final String getBehavior(final String type) { return this.behaviors != null ? this.behaviors.get(type) : null; }

    public final String getTimeBetweenRetry() { return this.timeBetweenRetry; }

    public final String getApiUrl(final String type) { return this.apiUrls != null ? this.apiUrls.get(type) : null; }

    public final String getErrorCount() { return this.errorCount; }

    public final void setAction(final String action) { this.action = action; }

    public final Map<String, String> getBehaviors() {
        if(this.behaviors == null) { this.behaviors = new HashMap<String, String>(); }
        return this.behaviors;
    }

    public final void setTrxId(final String trxId) { this.trxId = trxId; }

    public final Map<String, String> getApiUrls() {
        if(this.apiUrls == null) { this.apiUrls = new HashMap<String, String>(); }
        return this.apiUrls;
    }

    public final void setPrice(final String price) { this.price = price; }

    public final ArrayList<ClientAction> getActions() { return this.actions; }

    public final void setCurrency(final String currency) { this.currency = currency; }

    public final void setPriceSymbol(final String symbol) { this.priceSymbol = symbol; }

    public final void setTimeBetweenRetry(final String time) { this.timeBetweenRetry = time; }

    public final void setErrorCount(final String errorCount) { this.errorCount = errorCount; }

    public final void appendPurchaseText(final String text) { this.purchaseText.append(text); }


    /**
     * Builds a newline-separated summary: the result message, then action, transaction id, price
     * symbol, price and currency, then one line per message text. Unset fields print as "null".
     */
    @Override
    public final String toString() {

        String tmp;

        tmp = resultMessage + "\nAction: " + action;
        tmp += "\nTrx-Id: " + trxId;
        tmp += "\nPrice Symbol: " + priceSymbol;
        tmp += "\nPrice: " + price;
        tmp += "\nCurrency: " + currency;

        for(MoMessage i : messages) {
            tmp += "\n" + i.getText();
        }

        return tmp;

    }

}
