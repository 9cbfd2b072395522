/*
 * Broadcast receiver that passes 6 to GameInstaller.access$000 when a Wi-Fi state change reports
 * Wi-Fi enabled.
 */
package com.solsatra.android.GAND.GloftEPHP.installer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

final class WifiStateReceiver extends BroadcastReceiver {
    final GameInstaller installer;

    WifiStateReceiver(GameInstaller installer) {
        this.installer = installer;
    }

    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A pending ignoreWifiEvent swallows exactly one broadcast, whatever its action, and is
        // cleared, so the next broadcast is handled normally.
        if (installer.ignoreWifiEvent) {
            installer.ignoreWifiEvent = false;
            return;
        }
        WifiManager wifiManager = (WifiManager) context.getSystemService("wifi");
        // getWifiState 3 is WifiManager.WIFI_STATE_ENABLED. The installerState check stops
        // repeated broadcasts from calling access$000 again while the state is already 6.
        if ("android.net.wifi.STATE_CHANGE".equals(action) && wifiManager.getWifiState() == 3 && installer.installerState != 6) {
            GameInstaller.access$000(installer, 6);
        }
    }
}
