/*
 * Supplies the SDK's fallback texts as fixed English strings: three error dialogs plus a loading
 * line and a progress line. Each error getter passes a header and body to one helper. The helper
 * adds an OK button and returns the three texts as ClientUpdate entries keyed DIALOG_HEADER,
 * DIALOG_BODY and DIALOG_BUTTON1.
 */
package config;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import update.ClientUpdate;

/** The texts the SDK shows on its own, when the server has sent none. */
public final class LocalizedMessages {

    private final Locale locale;

    public LocalizedMessages(final Locale locale) {
        this.locale = locale;
    }

    /**
     * Each call builds a new map, so a caller can change what it gets back without affecting later
     * calls. Each map key matches the key stored inside its ClientUpdate.
     */
    private static Map<String, ClientUpdate> dialog(final String header, final String body) {
        final Map<String, ClientUpdate> messages = new HashMap<String, ClientUpdate>();
        messages.put("DIALOG_HEADER", new ClientUpdate("DIALOG_HEADER", header));
        messages.put("DIALOG_BODY", new ClientUpdate("DIALOG_BODY", body));
        messages.put("DIALOG_BUTTON1", new ClientUpdate("DIALOG_BUTTON1", "OK"));
        return messages;
    }

    public final Map<String, ClientUpdate> getNetworkErrorMessages() {
        return dialog("Network error", "The payment could not reach the network. Please try again later.");
    }

    public final Map<String, ClientUpdate> getSimErrorMessages() {
        return dialog("SIM card error", "There was a problem reading the SIM card on the device.");
    }

    public final Map<String, ClientUpdate> getInternalErrorMessages() {
        return dialog("Payment error", "An internal error occurred. Please try again later.");
    }

    public final String getMessages() {
        return "Loading payment options...";
    }

    public final String getProgressMessaging() {
        return "Processing your payment...";
    }
}
