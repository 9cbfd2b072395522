package com.garsafen.mobile.api;

import java.util.List;

/** A price lookup: set its keys, clear() starts it, the getters read the answer. */
public interface PaymentSession {
    void clear();
    int getState();
    String getCurrency();
    String getTransactionId();
    String getResultCode();
    String getResultMessage();
    List<PaymentItem> getItems();
    void setApiKey(String apiKey);
    void setServiceId(String serviceId);
    void setCurrency(String currency);
    void setTransactionId(String transactionId);
}
