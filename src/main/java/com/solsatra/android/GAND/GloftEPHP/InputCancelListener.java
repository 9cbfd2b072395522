/*
 * Negative button of the redeem-code dialog. It only cancels the dialog, so the typed text is
 * discarded and native code is not called.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.content.DialogInterface;

final class InputCancelListener implements DialogInterface.OnClickListener {

    final EditTextDialogTask task;

    InputCancelListener(EditTextDialogTask editTextDialogTask) {
	task = editTextDialogTask;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
	dialoginterface.cancel();
    }
}
