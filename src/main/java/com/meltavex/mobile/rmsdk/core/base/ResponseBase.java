package com.meltavex.mobile.rmsdk.core.base;

/** The answer of an API request. */
public abstract class ResponseBase {
}
