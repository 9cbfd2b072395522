/*
 * Pairs a message text with a short code. The no-argument constructor leaves both null, while
 * PurchaseParser builds each one from a mo-message element's text and short-code attribute.
 */
package purchase;

public final class MoMessage {
    
    private String shortCode;
    private String text;
    
    public MoMessage() {}
    
    public MoMessage(final String shortCode, final String text) {
        this.shortCode = shortCode;
        this.text = text;
    }
    
    
    public final String getShortCode() { return this.shortCode; }
    
    public final String getText() { return this.text; }
    
}
