/*
 * Thread that tests whether a URL accepts a connection and publishes the outcome in the static
 * flag GameInstaller.isReached, which other threads may read.
 */
package com.solsatra.android.GAND.GloftEPHP.installer;

import java.net.HttpURLConnection;
import java.net.URL;

final class ReachabilityChecker extends Thread {
    final GameInstaller installer;
    final String url;

    ReachabilityChecker(GameInstaller installer, String url) {
        this.installer = installer;
        this.url = url;
    }

    public final void run() {
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            httpURLConnection.connect();
            // Set only after connect returns; a malformed URL or any connection failure goes to
            // the catch, which sets the flag false.
            GameInstaller.isReached = true;
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        } catch (Exception e) {
            GameInstaller.isReached = false;
        }
    }
}
