/*
 * OK button of the load-error dialog; closes the promotion screen through the activity reached via
 * the task's client.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.content.DialogInterface;

final class ErrorOkListener implements DialogInterface.OnClickListener {

    final ErrorDialogTask task;

    ErrorOkListener(ErrorDialogTask errordialogtask) {
        task = errordialogtask;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        task.client.activity.closeIGP();
    }
}
