/*
 * Runs an IABAsyncTask's background work with its stored Bundle and passes the unboxed integer
 * result back through the task's access$100 hook.
 */
package com.solsatra.android.GAND.GloftEPHP.iab;

import android.os.Bundle;

final class BackgroundTask
  implements Runnable
{
  final IABAsyncTask task;
  final Bundle params;

  BackgroundTask(IABAsyncTask task, Bundle params)
  {
    this.task = task;
    this.params = params;
  }

  @Override
  public final void run()
  {
    int result = this.task.doInBackground(this.params).intValue();
    IABAsyncTask.access$100(this.task, result);
  }
}
