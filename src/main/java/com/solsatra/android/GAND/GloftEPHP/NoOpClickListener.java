/*
 * Button listener with an empty body; the AlertDialog still closes itself when its standard button
 * is clicked.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {

    final MessageDialogTask task;

    NoOpClickListener(MessageDialogTask messageDialogTask) {
	task = messageDialogTask;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
    }
}
