/*
 * Negative button of a DialogShowTask dialog: passes the task's item id to the helper's
 * onDialogNegative, whose body is empty.
 */
package com.solsatra.android.GAND.GloftEPHP.iab;

import android.content.DialogInterface;

final class DialogDismissListener
  implements DialogInterface.OnClickListener
{
  final DialogShowTask task;

  DialogDismissListener(DialogShowTask task)
  {
    this.task = task;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.task.helper.onDialogNegative(this.task.itemId);
  }
}
