/*
 * Retry button of a DialogShowTask dialog: starts RetryItemTask for the helper on a new thread, so
 * its work runs off the UI thread where clicks arrive.
 */
package com.solsatra.android.GAND.GloftEPHP.iab;

import android.content.DialogInterface;

final class DialogRetryListener
  implements DialogInterface.OnClickListener
{
  final DialogShowTask task;

  DialogRetryListener(DialogShowTask task)
  {
    this.task = task;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    new Thread(new RetryItemTask(this.task.helper)).start();
  }
}
