/*
 * Row listener of a DialogShowTask choice list: stores the tapped row index in the helper's
 * selectedIndex.
 */
package com.solsatra.android.GAND.GloftEPHP.iab;

import android.content.DialogInterface;

final class DialogOptionListener
  implements DialogInterface.OnClickListener
{
  final DialogShowTask task;

  DialogOptionListener(DialogShowTask task)
  {
    this.task = task;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.task.helper.selectedIndex = which;
  }
}
