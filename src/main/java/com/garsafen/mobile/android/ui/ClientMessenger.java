package com.garsafen.mobile.android.ui;

import android.net.UrlQuerySanitizer;
import android.os.Handler;

import app.log.LogFacade;
import update.ClientUpdate;

import java.util.Collection;
import java.util.Map;

import org.json.JSONObject;

/**
 * Turns maps of client updates into messages posted to the panel handler.
 */
public final class ClientMessenger {

    private PaymentPanelControl panelState;
    private Handler handler;
    private UrlQuerySanitizer.IllegalCharacterValueSanitizer sanitizer;

    public ClientMessenger(PaymentPanelControl panelStateMachine, Handler handler,
            UrlQuerySanitizer.IllegalCharacterValueSanitizer sanitizer) {
        this.panelState = panelStateMachine;
        this.handler = handler;
        this.sanitizer = sanitizer;
    }

    /**
     * On any exception this returns "{}", with no type or updates, so receivers must accept that.
     * Texts are passed through the sanitizer but keys are not. Updates with the same key overwrite
     * each other, so the last one iterated wins.
     */
    private String toJson(Collection<ClientUpdate> updates, MessageType type) {
        String json = "{}";

        try {
            // Convert the strings to JSON
            JSONObject message = new JSONObject();
            message.put("type", type.toString());

            JSONObject jsonUpdates = new JSONObject();

            for (ClientUpdate update : updates) {
                jsonUpdates.put(update.getKey(), sanitizer.sanitize(update.getText()));
            }
            message.put("updates", jsonUpdates);
            json = message.toString();
        } catch (Exception e) {
            LogFacade.debug("Boku Client Messaging", "Exception converting client messaging to JSON: " + e);
        }
        return json;
    }

    /**
     * Posts two messages in this order: the initialization JSON, then the SENDING_ORDER text as
     * progress text. An empty string is sent when that key is absent.
     */
    public final void sendPrepareMessages(Map<String, ClientUpdate> map) {
        String json = toJson(map.values(), MessageType.PanelInitialization);
        LogFacade.debug("Boku Client Messaging", "Handling prepare messaging: " + json);
        handler.obtainMessage(PanelMessageHandler.INIT_MESSAGING_LOAD, json).sendToTarget();
        ClientUpdate sendingOrder = map.get("SENDING_ORDER");
        String promont = "";
        if (sendingOrder != null) {
            promont = sendingOrder.getText();
        }
        handler.obtainMessage(PanelMessageHandler.VIEW_APPLY_PROGRESS_MESSAGING, promont).sendToTarget();
    }

    public final void sendUpdateMessages(Map<String, ClientUpdate> map) {
        MessageType type;
        // INPROGRESS takes precedence over DIALOG_BUTTON2. Any other map, including an empty one,
        // is treated as a one-button dialog.
        if (map.containsKey("INPROGRESS")) {
            type = MessageType.Progress;
        } else if (map.containsKey("DIALOG_BUTTON2")) {
            type = MessageType.TwoButtonDialog;
        } else {
            type = MessageType.OneButtonDialog;
        }

        LogFacade.debug("Boku Client Messaging", "Handling messaging update of type: " + type);

        if (type == MessageType.Progress) {
            // Progress text is posted as plain text, not JSON.
            String payment = map.get("INPROGRESS").getText();
            handler.obtainMessage(PanelMessageHandler.VIEW_APPLY_PROGRESS_MESSAGING, payment).sendToTarget();
        } else if (panelState.isNotReady()) {
            ErrorDialogContent dialogContent = new ErrorDialogContent(map);
            handler.obtainMessage(PanelMessageHandler.VIEW_APPLY_ERROR_MESSAGING, dialogContent).sendToTarget();
        } else {
            String json = toJson(map.values(), type);
            handler.obtainMessage(PanelMessageHandler.VIEW_APPLY_PANEL_MESSAGING, json).sendToTarget();
        }
    }
}
