/*
 * Runnable that makes text view 2131427367 visible (0 is View.VISIBLE) and puts the message in it.
 * If the view is absent or anything throws, the screen is left as it was.
 */
package com.solsatra.android.GAND.GloftEPHP.installer;

import android.widget.TextView;

final class MessageShower implements Runnable {
    final GameInstaller installer;
    final String message;

    MessageShower(GameInstaller installer, String message) {
        this.installer = installer;
        this.message = message;
    }

    public final void run() {
        try {
            TextView textView = (TextView) installer.findViewById(2131427367);
            if (textView != null) {
                textView.setVisibility(0);
                textView.setText(this.message);
            }
        } catch (Exception e) {
        }
    }
}
