package com.iflytek.speech;

/**
 * Stand-in for the iflytek speech SDK's error type (the SDK is not served by any registry):
 * only the members that the audio player and its callers use.
 */
public class SpeechError {

	private final int errorType;
	private final int errorCode;

	public SpeechError(int errorType, int errorCode) {
		this.errorType = errorType;
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
