/*
 * Runnable that asks the helper to retry the purchase of the item id returned by
 * GLOFTHelper.GetItemId().
 */
package com.solsatra.android.GAND.GloftEPHP.iab;

final class RetryItemTask
  implements Runnable
{
  final GLOFTHelper helper;

  RetryItemTask(GLOFTHelper helper)
  {
    this.helper = helper;
  }

  @Override
  public final void run()
  {
    this.helper.retryItem(GLOFTHelper.GetItemId());
  }
}
