/*
 * Shows a modal, non-cancelable information dialog for a termination reason on its own thread,
 * first preparing a Looper and then running it so the dialog can be created and receive events
 * there. Reason 0 also saves payment type 0.
 */
package com.solsatra.android.GAND.GloftEPHP.iab;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;

import com.solsatra.android.GAND.GloftEPHP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftEPHP.billing.common.LManager;

final class TerminationReason
  implements Runnable
{
  final int reason;

  TerminationReason(int reason)
  {
    this.reason = reason;
  }

  @Override
  public final void run()
  {
    // Looper.prepare throws if the thread already has a Looper, so this runnable needs a thread
    // without one.
    Looper.prepare();
    String message;
    if (this.reason == 0)
    {
      message = SUtils.getContext().getString(2131034317);
      SUtils.getLManager();
      LManager.SaveUserPaymentType(0);
    }
    else
    {
      // Any reason other than 0 and 2 gets a null message, leaving only the title.
      message = this.reason == 2 ? SUtils.getContext().getString(2131034318) : null;
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(SUtils.getContext());
    builder.setTitle(2131034444).setIcon(android.R.drawable.ic_dialog_info).setMessage(message).setCancelable(false)
        .setPositiveButton(android.R.string.ok, null);
    Dialog dialog = builder.create();
    if (dialog != null)
    {
      // SUtils.getContext() must be an Activity, or this cast throws ClassCastException.
      dialog.setOwnerActivity((Activity) SUtils.getContext());
      dialog.show();
    }
    // loop() blocks this thread to dispatch the dialog's messages and does not return until the
    // Looper is quit.
    Looper.loop();
  }
}
