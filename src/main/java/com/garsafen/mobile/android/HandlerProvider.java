package com.garsafen.mobile.android;

import android.content.Intent;

/** Provides a PrepareRequest for an Intent. */
public interface HandlerProvider {
    /**
     * Each call supplies the PrepareRequest to use for the given Intent.
     */
    PrepareRequest getHandler(Intent intent);
}
