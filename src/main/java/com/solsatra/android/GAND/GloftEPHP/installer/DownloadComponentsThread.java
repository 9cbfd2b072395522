/*
 * Background thread that walks GameInstaller.downloadComponents in iteration order and calls
 * execute on each DownloadComponent in turn. Each component starts only after the previous execute
 * call has returned on this same thread.
 */
package com.solsatra.android.GAND.GloftEPHP.installer;

import com.solsatra.android.GAND.GloftEPHP.installer.utils.DownloadComponent;

import java.util.Iterator;

final class DownloadComponentsThread extends Thread {
    final GameInstaller installer;

    DownloadComponentsThread(GameInstaller installer) {
        this.installer = installer;
    }

    public final void run() {
        for (Iterator iterator = this.installer.downloadComponents.iterator(); iterator.hasNext();) {
            DownloadComponent downloadComponent = (DownloadComponent) iterator.next();
            downloadComponent.execute();
        }
    }
}
