/*
 * Positive button of a DialogShowTask dialog: passes the task's item id to the helper's
 * onDialogPositive, which retries the purchase.
 */
package com.solsatra.android.GAND.GloftEPHP.iab;

import android.content.DialogInterface;

final class DialogConfirmListener
  implements DialogInterface.OnClickListener
{
  final DialogShowTask task;

  DialogConfirmListener(DialogShowTask task)
  {
    this.task = task;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.task.helper.onDialogPositive(this.task.itemId);
  }
}
