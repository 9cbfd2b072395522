/*
 * A single no-argument callback for listeners that only need to know a model changed.
 */
package com.solsatra.android.GAND.GloftEPHP.billing.common;

public interface ModelUpdateListener {
    void onUpdate();
}
