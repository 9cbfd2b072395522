package com.solsatra.android.GAND.GloftEPHP.iab;

final class PaymentActionTask implements Runnable
{
	final PaymentClickListener listener;
	
	PaymentActionTask(PaymentClickListener listener)
	{
		this.listener = listener;
	}
  public final void run()
  {
  	if (listener.helper.paymentOptions.getSelectedMethod().equals(listener.helper.smsMethod))
  	{
      	listener.helper.purchaseWithSms(InAppBilling.itemId);
  	} 
  	else if (listener.helper.paymentOptions.getSelectedMethod().equals(listener.helper.billingMethod)) 
  	{
      	listener.helper.purchaseWithBilling(InAppBilling.itemId);
  	} 
  	else if (listener.helper.paymentOptions.getSelectedMethod().equals(listener.helper.operatorMethod)) 
  	{
  		listener.helper.purchaseWithOperator(InAppBilling.itemId);
  	} 
  	else if (listener.helper.paymentOptions.getSelectedMethod().equals(listener.helper.wapMethod)) 
  	{
  		String s1 = InAppBilling.itemId;
  		listener.helper.purchaseWithWap();
  	}
  }
}
