/*
 * Runnable that shows or hides the FrameLayout wrapping a button in GameInstaller, so the whole
 * container changes, not just the button. Visibility 0 is View.VISIBLE and 8 is View.GONE. A
 * missing button or a non-FrameLayout parent throws, and the catch leaves the screen unchanged.
 */
package com.solsatra.android.GAND.GloftEPHP.installer;

import android.widget.Button;
import android.widget.FrameLayout;

final class ButtonContainerVisibility implements Runnable {
    final GameInstaller installer;
    final int buttonId;
    final boolean visible;

    ButtonContainerVisibility(GameInstaller installer, int buttonId, boolean visible) {
        this.installer = installer;
        this.buttonId = buttonId;
        this.visible = visible;
    }

    public final void run() {
        try {
            Button button = (Button) installer.findViewById(buttonId);
            ((FrameLayout) button.getParent()).setVisibility(this.visible ? 0 : 8);
        } catch (Exception e) {
        }
    }
}
