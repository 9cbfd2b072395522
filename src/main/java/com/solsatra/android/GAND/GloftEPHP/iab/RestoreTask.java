/*
 * Restarts a purchase for the stored InAppBilling.itemId by comparing the server's billing type
 * with the helper's sms, wap, billing and operator method values, in that order, and calling the
 * matching purchase method. The first equal value wins, and the wap path takes no item id. An
 * unmatched type does nothing, and a null billing type throws.
 */
package com.solsatra.android.GAND.GloftEPHP.iab;

final class RestoreTask
  implements Runnable
{
  final RestoreClickListener listener;

  RestoreTask(RestoreClickListener listener)
  {
    this.listener = listener;
  }

  @Override
  public final void run()
  {
    if (this.listener.helper.serverInfo.getBillingType().equals(this.listener.helper.smsMethod))
    {
      this.listener.helper.purchaseWithSms(InAppBilling.itemId);
    }
    else if (this.listener.helper.serverInfo.getBillingType().equals(this.listener.helper.wapMethod))
    {
      GLOFTHelper helper = this.listener.helper;
      String savedItemId = InAppBilling.itemId;
      helper.purchaseWithWap();
    }
    else if (this.listener.helper.serverInfo.getBillingType().equals(this.listener.helper.billingMethod))
    {
      this.listener.helper.purchaseWithBilling(InAppBilling.itemId);
    }
    else if (this.listener.helper.serverInfo.getBillingType().equals(this.listener.helper.operatorMethod))
    {
      this.listener.helper.purchaseWithOperator(InAppBilling.itemId);
    }
  }
}
