/*
 * Positive button of the redirect prompt. It reports choice 0 to native code, cancels the dialog
 * and clears networkErrorShown.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.content.DialogInterface;

final class PositiveResponseListener implements DialogInterface.OnClickListener {

    final DialogTask task;

    PositiveResponseListener(DialogTask dialogTask) {
	task = dialogTask;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
	Game.nativeOnResponseDialog(0);
	dialoginterface.cancel();
	Game.networkErrorShown = false;
    }
}
