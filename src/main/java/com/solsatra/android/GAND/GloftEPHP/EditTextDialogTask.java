/*
 * Shows a non-cancellable dialog on Game.instance that holds the given EditText; must run on the
 * UI thread. The positive button sends the typed text for redemption through RedeemCodeListener,
 * and the negative button only closes the dialog.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.app.AlertDialog;
import android.widget.EditText;

final class EditTextDialogTask implements Runnable {

    final java.lang.String title;
    final java.lang.String message;
    /**
     * Placed into the dialog by setView, so the view must not already have a parent.
     */
    final EditText inputView;
    final java.lang.String positiveText;
    final java.lang.String negativeText;

    EditTextDialogTask(java.lang.String title1, java.lang.String message1,
		       EditText editText, java.lang.String positiveText1,java.lang.String negativeText1) {
	title = title1;
	message = message1;
	inputView = editText;
	positiveText = positiveText1;
	negativeText = negativeText1;
    }

    public final void run() {
	new AlertDialog.Builder(Game.instance).setTitle(title).setMessage(message)
		.setCancelable(false).setView(inputView)
		.setPositiveButton(positiveText, new RedeemCodeListener(this))
		.setNegativeButton(negativeText, new InputCancelListener(this)).show();
    }
}
