/*
 * Shows a non-cancellable alert on Game.instance and must run on the UI thread. Marker tokens in
 * the title select either a redirect prompt or a storage-error prompt that exits the game; both
 * are shown with an empty title. Otherwise the title is shown, with a two-button dialog whose
 * negative button exits when negativeText is non-empty, and a single OK button when it is empty.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.app.AlertDialog;

final class DialogTask implements Runnable {

    final java.lang.String title;
    final java.lang.String message;
    final java.lang.String positiveText;
    final java.lang.String negativeText;

    DialogTask(java.lang.String title1, java.lang.String message1, java.lang.String positiveText1,java.lang.String negativeText1) {
        title = title1;
        message = message1;
        positiveText = positiveText1;
        negativeText = negativeText1;
    }

    @Override
    public final void run() {
        // contains() finds the marker anywhere in the title. If both markers appear, the redirect
        // check wins.
        if (title.contains("PN_REDIRECT"))
            new AlertDialog.Builder(Game.instance).setTitle("").setMessage(message)
                    .setCancelable(false).setPositiveButton(positiveText, new PositiveResponseListener(this))
                    .setNegativeButton(negativeText, new NegativeResponseListener(this)).show();
        else if (title.contains("ERROR_-_SPACE_-_IN_-_STORAGE"))
            new AlertDialog.Builder(Game.instance).setTitle("").setMessage(message)
                    .setCancelable(false).setPositiveButton(positiveText, new ExitOnPositiveListener(this))
                    .show();
        else if (negativeText.length() != 0)
            new AlertDialog.Builder(Game.instance).setTitle(title).setMessage(message).setCancelable(false)
                    .setPositiveButton(positiveText, new PositiveDismissListener(this))
                    .setNegativeButton(negativeText, new ExitOnNegativeListener(this)).show();
        else
            new AlertDialog.Builder(Game.instance).setTitle(title).setMessage(message).setCancelable(false)
                    .setPositiveButton(positiveText, new OkDismissListener(this)).show();
    }
}
