/*
 * Runnable that finishes an IABAsyncTask. If the task's cancelled flag is set it calls the static
 * onCancelled hook, otherwise the static onPostExecute hook, and any exception from either is
 * swallowed.
 */
package com.solsatra.android.GAND.GloftEPHP.iab;

final class PostExecuteTask
  implements Runnable
{
  final IABAsyncTask task;
  final Integer result;

  PostExecuteTask(IABAsyncTask task, Integer result)
  {
    this.task = task;
    this.result = result;
  }

  @Override
  public final void run()
  {
    try
    {
      if (this.task.cancelled)
      {
        IABAsyncTask.onCancelled();
      }
      else
      {
        IABAsyncTask task = this.task;
        Integer result = this.result;
        IABAsyncTask.onPostExecute();
      }
    }
    catch (Exception e)
    {
    }
  }
}
