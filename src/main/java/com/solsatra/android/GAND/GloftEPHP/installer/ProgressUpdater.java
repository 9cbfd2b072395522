/*
 * Runnable that copies the installer's progress onto progress bar 2131427366, doing nothing if the
 * bar is absent.
 */
package com.solsatra.android.GAND.GloftEPHP.installer;

import android.widget.ProgressBar;

final class ProgressUpdater implements Runnable {
    final GameInstaller installer;

    ProgressUpdater(GameInstaller installer) {
        this.installer = installer;
    }

    public final void run() {
        try {
            ProgressBar progressBar = (ProgressBar) installer.findViewById(2131427366);
            if (progressBar != null) {
                // In installerState 20 or 41, progressOffset alone is the position. Otherwise
                // downloadedSize in KiB is added: 3,145,728 bytes with offset 100 gives 3072 + 100
                // = 3172.
                if (installer.installerState == 20 || installer.installerState == 41) {
                    progressBar.setProgress(installer.progressOffset);
                    return;
                }
                progressBar.setProgress((((int) (installer.downloadedSize / 1024)) + installer.progressOffset));
            }
        } catch (Exception e) {
        }
    }
}
