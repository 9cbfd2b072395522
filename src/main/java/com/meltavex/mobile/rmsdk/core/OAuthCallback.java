package com.meltavex.mobile.rmsdk.core;

/** The login callback the OAuth entry may carry; only read, never called. */
public interface OAuthCallback {
}
