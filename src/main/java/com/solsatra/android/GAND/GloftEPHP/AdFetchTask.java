/*
 * Builds an ad request URL by filling the server's template placeholders with the language, game
 * code, device id, device name, OS release and game version. It then fetches that URL and records
 * on the shared AdServer whether ads are available. It writes requestUrl and adsAvailable as it
 * runs.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.os.Build;

import com.solsatra.android.GAND.GloftEPHP.GLUtils.Device;

final class AdFetchTask implements Runnable {
    final AdServer server;

    AdFetchTask(AdServer AdServer1) {
        server = AdServer1;
    }

    public final void run() {
        String s = Device.getDeviceId();
        String deviceName = (Build.MANUFACTURER + "_" + Build.MODEL);
        java.lang.String firmware = Build.VERSION.RELEASE;
        // Each replace swaps every occurrence of the literal token. languageIndex must be a valid
        // index into languages.
        server.requestUrl = server.requestTemplate.replace("LANGUAGE",
                server.languages[server.languageIndex]);
        server.requestUrl = server.requestUrl.replace("GAME_CODE", server.gameCode);
        server.requestUrl = server.requestUrl.replace("UDID", s);
        server.requestUrl = server.requestUrl.replace("DEVICE_NAME", deviceName);
        server.requestUrl = server.requestUrl.replace("FIRMWARE", firmware);
        server.requestUrl = server.requestUrl.replace("GAMEVERSION", server.gameVersion);
        // Strips spaces from the whole URL, including substituted values; for example "Maker_Model
        // X" becomes "Maker_ModelX".
        server.requestUrl = server.requestUrl.replaceAll(" ", "");
        java.lang.String response = AdServer.getHttpResponse(server.requestUrl);
        // A null, empty or "0" body means no ads; any other body sets true.
        if (response == null || response.equals("") || response.equals("0"))
            server.adsAvailable = false;
        else
            server.adsAvailable = true;
    }
}
