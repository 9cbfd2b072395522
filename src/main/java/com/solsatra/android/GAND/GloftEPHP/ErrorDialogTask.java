/*
 * Runs on the UI thread after a page load error. It hides the web view and shows an alert, and
 * both OK and cancel close the promotion screen. The texts come from the activity's string-id
 * arrays, indexed by its current languageIndex.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.app.AlertDialog;
import android.webkit.WebView;

final class ErrorDialogTask implements Runnable {
    final AdWebViewClient client;
    final WebView view;

    ErrorDialogTask(AdWebViewClient adwebviewclient, WebView webview) {
        client = adwebviewclient;
        view = webview;
    }

    public final void run() {
        // 4 is View.INVISIBLE, which hides the view but keeps its layout space.
        view.setVisibility(4);

        try {
            // The button label comes from messageIds and the message text from titleIds. Any
            // exception leaves the view hidden with no dialog shown.
            AlertDialog alertdialog = (new AlertDialog.Builder(client.activity))
                    .setPositiveButton(client.activity.getString(client.activity.messageIds[client.activity.languageIndex]), new ErrorOkListener(this))
                    .setOnCancelListener(new ErrorCancelListener(this))
                    .setMessage(client.activity.getString(client.activity.titleIds[client.activity.languageIndex]))
                    .create();

            alertdialog.setCanceledOnTouchOutside(false);
            alertdialog.show();
        } catch (Exception exception) {
        }
    }
}
