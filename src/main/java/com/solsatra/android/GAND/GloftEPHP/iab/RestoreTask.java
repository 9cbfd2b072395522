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
    if (this.listener.helper.serverInfo.getBillingType().equals(this.listener.helper.firstBillingType))
    {
      this.listener.helper.startFirstTypePurchase(InAppBilling.itemId);
    }
    else if (this.listener.helper.serverInfo.getBillingType().equals(this.listener.helper.secondBillingType))
    {
      GLOFTHelper helper = this.listener.helper;
      String savedItemId = InAppBilling.itemId;
      helper.startSecondTypePurchase();
    }
    else if (this.listener.helper.serverInfo.getBillingType().equals(this.listener.helper.thirdBillingType))
    {
      this.listener.helper.startThirdTypePurchase(InAppBilling.itemId);
    }
    else if (this.listener.helper.serverInfo.getBillingType().equals(this.listener.helper.fourthBillingType))
    {
      this.listener.helper.startFourthTypePurchase(InAppBilling.itemId);
    }
  }
}
