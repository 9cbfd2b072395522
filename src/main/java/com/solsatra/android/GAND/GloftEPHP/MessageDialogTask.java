/*
 * Shows a one-button message dialog on Game.instance; the button only dismisses it. The builders
 * are read with toString at run time, so text appended before then is included.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.app.AlertDialog;

final class MessageDialogTask implements Runnable {
    final StringBuilder messageText;
    final StringBuilder buttonText;

    MessageDialogTask(StringBuilder message, StringBuilder button) {
        messageText = message;
        buttonText = button;
    }

    public final void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Game.instance);
        builder.setMessage(messageText.toString()).setPositiveButton(buttonText.toString(),
                new NoOpClickListener(this));
        builder.create().show();
    }
}
