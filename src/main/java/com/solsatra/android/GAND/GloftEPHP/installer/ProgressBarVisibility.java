/*
 * Runnable that shows or hides the ProgressBar with the given id, using View.VISIBLE (0) or
 * View.GONE (8). A missing view throws inside the try and the catch leaves the screen unchanged.
 */
package com.solsatra.android.GAND.GloftEPHP.installer;

import android.widget.ProgressBar;

final class ProgressBarVisibility implements Runnable {
    final GameInstaller installer;
    final int viewId;
    final boolean visible;

    ProgressBarVisibility(GameInstaller installer, int viewId, boolean visible) {
        this.installer = installer;
        this.viewId = viewId;
        this.visible = visible;
    }

    public final void run() {
        try {
            ProgressBar progressBar = (ProgressBar) installer.findViewById(viewId);
            progressBar.setVisibility(this.visible ? 0 : 8);
        } catch (Exception e) {
        }
    }
}
