/*
 * Runs off the UI thread and buys InAppBilling.itemId through the helper's purchase method that
 * matches the billing type reported by serverInfo.
 */
package com.solsatra.android.GAND.GloftEPHP.iab;

final class ConfirmActionTask implements Runnable
{
	final ConfirmClickListener listener;
	
	ConfirmActionTask(ConfirmClickListener listener)
	{
		this.listener = listener;
	}
    public final void run()
    {
        // The type is compared with each method name in turn, and only the first match runs. An
        // unmatched type does nothing. getBillingType() is called again for every branch.
        if (listener.helper.serverInfo.getBillingType().equals(listener.helper.smsMethod))
        {
        	listener.helper.purchaseWithSms(InAppBilling.itemId);
        }
        else if (listener.helper.serverInfo.getBillingType().equals(listener.helper.wapMethod))
        {
            String s = InAppBilling.itemId;
        	listener.helper.purchaseWithWap();
        } 
        else if (listener.helper.serverInfo.getBillingType().equals(listener.helper.billingMethod))
        {
            listener.helper.purchaseWithBilling(InAppBilling.itemId);
        } 
        else if (listener.helper.serverInfo.getBillingType().equals(listener.helper.operatorMethod))
        {
            listener.helper.purchaseWithOperator(InAppBilling.itemId);
        }
        else if (listener.helper.serverInfo.getBillingType().equals(listener.helper.creditCardMethod))
        {
            String s1 = InAppBilling.itemId;
        	listener.helper.purchaseWithCreditCard();
        }
        else if (listener.helper.serverInfo.getBillingType().equals("wap_other"))
        {
            String s2 = InAppBilling.itemId;
        	listener.helper.purchaseWithWap();
        }
    }
}
