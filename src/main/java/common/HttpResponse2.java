/*
 * Holds what a MessagingBridge parser collects: the parser sets the result message from the text
 * of result-msg and replaces the client-update map at the end of the document, while the parsed
 * result code stays in the bridge's own field.
 */
package common;

import java.util.HashMap;
import java.util.Map;

import update.ClientUpdate;

/** The common part of every answer of the payment server: result code, message, UI texts. */
public class HttpResponse2 {

    protected int resultCode;
    protected String resultMessage;
    /**
     * Starts as an empty map, so getClientUpdates is non-null before any parse.
     */
    private Map<String, ClientUpdate> clientUpdates = new HashMap<String, ClientUpdate>();

    public HttpResponse2() {
    }

    public int getResultCode() { return this.resultCode; }

    public void setResultCode(final int resultCode) { this.resultCode = resultCode; }

    public String getResultMessage() { return this.resultMessage; }

    public void setResultMessage(final String resultMessage) { this.resultMessage = resultMessage; }

    public Map<String, ClientUpdate> getClientUpdates() { return this.clientUpdates; }

    public void setClientUpdates(final Map<String, ClientUpdate> clientUpdates) { this.clientUpdates = clientUpdates; }
}
