/*
 * Negative button of DialogTask's two-button dialog. It reports choice 1 to native code, cancels
 * the dialog, clears networkErrorShown, and then exits the game.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.content.DialogInterface;

final class ExitOnNegativeListener implements DialogInterface.OnClickListener {

    final DialogTask task;

    ExitOnNegativeListener(DialogTask dialogTask) {
	task = dialogTask;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
	Game.nativeOnResponseDialog(1);
	dialoginterface.cancel();
	Game.networkErrorShown = false;
	Game.Exit();
    }
}
