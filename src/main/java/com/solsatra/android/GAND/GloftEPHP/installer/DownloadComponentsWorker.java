/*
 * Background thread that iterates GameInstaller.downloadComponents and runs execute on every
 * DownloadComponent sequentially. The next component is not started until the current execute call
 * returns.
 */
package com.solsatra.android.GAND.GloftEPHP.installer;

import com.solsatra.android.GAND.GloftEPHP.installer.utils.DownloadComponent;

import java.util.Iterator;

final class DownloadComponentsWorker extends Thread {
    final GameInstaller installer;

    DownloadComponentsWorker(GameInstaller installer) {
        this.installer = installer;
    }

    public final void run() {
        for (Iterator iterator = this.installer.downloadComponents.iterator(); iterator.hasNext();) {
            DownloadComponent downloadComponent = (DownloadComponent) iterator.next();
            downloadComponent.execute();
        }
    }
}
