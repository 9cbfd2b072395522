/*
 * Forwards a positive dialog click to the owning DialogShowTask's helper with that task's item id,
 * ignoring which button was pressed.
 */
package com.solsatra.android.GAND.GloftEPHP.iab;

import android.content.DialogInterface;

final class PositiveClickListener
  implements DialogInterface.OnClickListener
{
  final DialogShowTask task;

  PositiveClickListener(DialogShowTask task)
  {
    this.task = task;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.task.helper.onDialogPositive(this.task.itemId);
  }
}
