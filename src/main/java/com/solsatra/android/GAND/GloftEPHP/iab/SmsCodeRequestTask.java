/*
 * Sends a purchase request for InAppBilling.itemId through the shared GLOFTHelper.player, with up
 * to three attempts. Each attempt polls in 50 ms steps until the request completes, and a failed
 * attempt waits two seconds before the next. helper.setSMSResult("") is called exactly once,
 * either after a success or after the third failure.
 */
package com.solsatra.android.GAND.GloftEPHP.iab;

import com.solsatra.android.GAND.GloftEPHP.GLUtils.Encrypter;
import com.solsatra.android.GAND.GloftEPHP.GLUtils.XPlayer;

final class SmsCodeRequestTask implements Runnable
{
	final GLOFTHelper helper;
	
	SmsCodeRequestTask(GLOFTHelper helper)
	{
		this.helper = helper;
	}
    public final void run()
    {
    	// Credentials are set once on XPlayer, before any attempt.
    	XPlayer.setUserCreds(InAppBilling.getString(6, 1), InAppBilling.getString(7, 2));
    	boolean ok = false;
        for (int i = 0; !ok &&  i < 3; i++)
        {
        	GLOFTHelper.player.requestPurchase(InAppBilling.itemId, InAppBilling.accountId, Encrypter.decrypt("T7WxMl1MuYnllpIJnNJtoFD1ENkvNoVcrGXq7CvZ1Oo=").toLowerCase());
            // wait for the response
            while (!GLOFTHelper.player.isPurchaseRequestComplete())
            {
                try
                {
                    Thread.sleep(50);
                }
                catch (Exception exception)
                {
                }
            }
            
            if (XPlayer.getLastErrorCode() == 0)
            {
            	helper.setSMSResult("");
                ok = true;
            } else {
                try {
                    Thread.sleep(2000);
                }
		        catch (Exception exception1) 
		        {
	            }
                
                // last attempt failed
                if (i + 1 >= 3)
                {
		        	// The third failure passes the same empty result as a success, so the helper
		        	// cannot tell the two apart from this call.
		        	helper.setSMSResult("");
                	ok = true;
                }
            }
        }
    }
}
