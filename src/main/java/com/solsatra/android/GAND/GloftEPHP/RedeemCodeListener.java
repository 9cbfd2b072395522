/*
 * Positive button of the redeem-code dialog. It stores the typed text in Game.lastMessage, passes
 * it to nativeRedeemCode, and then closes the dialog; empty text is passed on unchanged.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.content.DialogInterface;

final class RedeemCodeListener implements DialogInterface.OnClickListener {

    final EditTextDialogTask task;

    RedeemCodeListener(EditTextDialogTask editTextDialogTask) {
	task = editTextDialogTask;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
	Game.lastMessage = task.inputView.getText().toString();
	Game.nativeRedeemCode(Game.lastMessage);
	dialoginterface.cancel();
    }
}
