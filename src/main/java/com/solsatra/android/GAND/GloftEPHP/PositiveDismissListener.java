/*
 * Positive button of DialogTask's two-button dialog. It reports choice 0 to native code, cancels
 * the dialog and clears networkErrorShown, without exiting.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.content.DialogInterface;

final class PositiveDismissListener implements DialogInterface.OnClickListener {

    final DialogTask task;

    PositiveDismissListener(DialogTask dialogTask) {
	task = dialogTask;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
	Game.nativeOnResponseDialog(0);
	dialoginterface.cancel();
	Game.networkErrorShown = false;
    }
}
