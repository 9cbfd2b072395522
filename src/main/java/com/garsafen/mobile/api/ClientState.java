package com.garsafen.mobile.api;

/** The state of a transaction, as the payment server reports it. */
public enum ClientState {
    NOTSTARTED,
    INPROGRESS,
    SUCCESS,
    FAILED
}
