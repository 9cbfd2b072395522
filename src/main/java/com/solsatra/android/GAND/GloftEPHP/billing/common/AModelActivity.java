/*
 * Contract for billing screens: they supply a Config, say whether they are still active, and take
 * one callback per update kind. Each callback carries a success flag, and every one except
 * onSimpleUpdate also carries an error code or message id.
 */
package com.solsatra.android.GAND.GloftEPHP.billing.common;

import android.app.Activity;

import com.solsatra.android.GAND.GloftEPHP.GLUtils.Config;

public abstract class AModelActivity extends Activity {
    public abstract Config getConfig();

    public abstract boolean isActive();

    public abstract void onMessageUpdate(boolean success, int messageId);

    public abstract void onStatusUpdate(boolean success, int errorCode);

    public abstract void onPurchaseUpdate(boolean success, int errorCode);

    public abstract void onValidationUpdate(boolean success, int errorCode);

    public abstract void onDeliveryUpdate(boolean success, int errorCode);

    public abstract void onSimpleUpdate(boolean success);

    public abstract void onErrorUpdate(boolean success, int errorCode);
}
