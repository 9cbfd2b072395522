/*
 * Drives billing flows through shared static state. Each start method builds a fresh XPlayer from
 * the static device and this model, configures it from the activity, records the flow in mode and
 * sends the matching request. The device and activity must be assigned before any start call, and
 * release clears them along with the player.
 */
package com.solsatra.android.GAND.GloftEPHP.billing.common;

import com.solsatra.android.GAND.GloftEPHP.GLUtils.Device;
import com.solsatra.android.GAND.GloftEPHP.GLUtils.XPlayer;

public abstract class AModel {
    public static boolean enabled = false;
    protected static AModelActivity activity = null;
    protected static Device device = null;
    protected static int mode = 0;
    protected static XPlayer player = null;
    AModel owner = null;

    private static void FailSMSbyTime() {
    }

    private static void MRCFullVersion() {
    }

    private static void buyFullSMS() {
    }

    private static void buyFullVersion() {
    }

    public abstract void startPurchase();

    public final void startSmsPurchase() {
        // This replaces any player from an earlier flow, because player is static and shared by
        // every instance.
        player = new XPlayer(device, this);
        player.configure(activity.getConfig());
        mode = 3;
        // mode always equals the request code sent, so 3 here marks an SMS purchase as in
        // progress.
        player.sendRequest(3);
    }

    public final void startMrcPurchase() {
        player = new XPlayer(device, this);
        player.configure(activity.getConfig());
        mode = 4;
        player.sendRequest(4);
    }

    public final void startSmsRetry() {
        player = new XPlayer(device, this);
        player.configure(activity.getConfig());
        mode = 5;
        player.sendRequest(5);
    }

    public final void startRestore() {
        player = new XPlayer(device, this);
        player.configure(activity.getConfig());
        mode = 8;
        player.sendRequest(8);
    }

    public final void startFullVersion() {
        player = new XPlayer(device, this);
        player.configure(activity.getConfig());
        mode = 6;
        player.sendRequest(6);
    }

    public final void startFullSms() {
        player = new XPlayer(device, this);
        player.configure(activity.getConfig());
        mode = 7;
        player.sendRequest(7);
    }

    /**
     * After this, every start method throws NullPointerException at activity.getConfig() until
     * activity is set again.
     */
    public static void release() {
        player = null;
        device = null;
        activity = null;
    }
}
