/*
 * When the load-error dialog is cancelled, closes the promotion screen through the activity
 * reached via the task's client.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.content.DialogInterface;

final class ErrorCancelListener implements DialogInterface.OnCancelListener {

    final ErrorDialogTask task;

    ErrorCancelListener(ErrorDialogTask errordialogtask) {
        task = errordialogtask;
    }

    public final void onCancel(DialogInterface dialoginterface) {
        task.client.activity.closeIGP();
    }
}
