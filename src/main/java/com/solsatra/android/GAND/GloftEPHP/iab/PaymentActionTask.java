/*
 * Runs off the UI thread and buys InAppBilling.itemId through the first helper method matching the
 * server's billing type. The types are checked in the order SMS, billing, operator, WAP.
 */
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
  	// Unlike ConfirmActionTask, there is no credit-card or "wap_other" case here, so those types
  	// do nothing.
  	if (listener.helper.serverInfo.getBillingType().equals(listener.helper.smsMethod))
  	{
      	listener.helper.purchaseWithSms(InAppBilling.itemId);
  	} 
  	else if (listener.helper.serverInfo.getBillingType().equals(listener.helper.billingMethod)) 
  	{
      	listener.helper.purchaseWithBilling(InAppBilling.itemId);
  	} 
  	else if (listener.helper.serverInfo.getBillingType().equals(listener.helper.operatorMethod)) 
  	{
  		listener.helper.purchaseWithOperator(InAppBilling.itemId);
  	} 
  	else if (listener.helper.serverInfo.getBillingType().equals(listener.helper.wapMethod)) 
  	{
  		String s1 = InAppBilling.itemId;
  		listener.helper.purchaseWithWap();
  	}
  }
}
