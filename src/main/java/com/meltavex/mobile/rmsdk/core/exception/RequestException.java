package com.meltavex.mobile.rmsdk.core.exception;

/** A request that could not be built or sent, or that the server refused. */
public class RequestException extends Exception {

    private final int errorCode;

    public RequestException(String message) {
        this(0, message);
    }

    public RequestException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
