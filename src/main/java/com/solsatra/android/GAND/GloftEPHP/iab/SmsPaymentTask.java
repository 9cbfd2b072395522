/*
 * Runs an SMS purchase in three stages: get a code from the server, send it by SMS, then have the
 * server verify it. Each server call polls GLOFTHelper.player every 50 ms, and failures wait two
 * seconds before retrying. A stage that fails for good reports helper.onError(5, itemCode). A
 * verified purchase saves the payment type and hands a result Bundle by reflection to a static
 * method named by InAppBilling.getString strings.
 */
package com.solsatra.android.GAND.GloftEPHP.iab;

import android.os.Bundle;

import java.lang.reflect.Method;

import com.solsatra.android.GAND.GloftEPHP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftEPHP.GLUtils.XPlayer;
import com.solsatra.android.GAND.GloftEPHP.billing.common.LManager;

final class SmsPaymentTask implements Runnable
{
	final GLOFTHelper helper;
	/**
	 * itemCode is used only for onError. The SMS and the Bundle use GLOFTHelper.GetItemId()
	 * instead.
	 */
	final String itemCode;
	
	SmsPaymentTask(GLOFTHelper helper, String itemCode)
	{
		this.helper = helper;
		this.itemCode = itemCode;
	}
    public final void run()
    {
        // An exception in any stage is swallowed and ends the task without calling onError.
        try
        {
        	String result = "";
            boolean valid = false;
            // pass keeps the verification loop running. It is cleared on success or on final
            // failure.
            boolean pass = true;
            // i counts code requests from 1. The loop breaks once a code arrives or i passes 3.
            int i = 1;
            do
            {
                if (valid || i > 3)
                {
                    break;
                }
                // code generation
                GLOFTHelper.player.requestCode(GLOFTHelper.profileId);

                // wait for result
	            while (!GLOFTHelper.player.isCodeReady())
	            {
	                try
	                {
	                    Thread.sleep(50);
	                }
	                catch (Exception exception)
	                {
	                }
	            }
            	
	            // On a nonzero error the attempt is counted after two seconds. The third failure
	            // reports error 5 once, and the check at the loop top then exits with valid still
	            // false.
	            if (XPlayer.getLastErrorCode() != 0)
		        {
		            try
		            {
		                Thread.sleep(2000);
		            }
		            catch (Exception ex)
		            {
		            }
		            
		            i++;
		            if (i > 3)
		            {
		            	helper.onError(5, itemCode);
		            }
		        }
		        else
		        {
		        	// The code to send is read from getLastErrorCodeString(), not from the numeric
		        	// error code.
		        	result = XPlayer.getLastErrorCodeString();
		            valid = true;
		        }
            }
            while (true);

            // if a code was received
            if (valid)
            {
            	// The SMS carries the item id and the code just received.
            	new SMS(GLOFTHelper.smsContext).send(GLOFTHelper.GetItemId(), result);
            	
            	// There is no sleep in this loop, so the thread spins until the SMS reports
            	// completion or failure.
            	while(!SMS.isCompleted() && !SMS.isFail())
            	{
            		
            	}
            	
            	if(SMS.isFail())
            	{
            		helper.onError(5, itemCode);
            	}
            	else
            	{
            		//success
            	    i = 1;
            	    // The counter restarts at 1 for verification. Only the retry branch below
            	    // increases it.
            	    do
            	    {
            	        if (!pass || i > 5)
            	        {
            	            break;
            	        }
            	        
            	        // verification
            	        GLOFTHelper.player.verifyCode(GLOFTHelper.profileId, result);
            	        while (!GLOFTHelper.player.isVerifyComplete())
            	        {
            	            try {
            	                Thread.sleep(50);
            	            }
            	            catch (Exception e) {
            	            }
            	        }

            	        // Any other error waits two seconds, reports error 5 and stops. Error -100
            	        // reaches the loop top with i unchanged and calls verifyCode again.
            	        if (XPlayer.getLastErrorCode() == 0 || XPlayer.getLastErrorCode() == (-100))
            	        {
                        	// -100 repeats the verification
                        	if (XPlayer.getLastErrorCode() != (-100))
                        	{
                        		// Result value 2 counts as a retry. For example, five such results
                        		// in a row raise i from 1 to 6, which reports error 5 and clears
                        		// pass.
                        		if (XPlayer.getLastErrorCodeString().equals(XPlayer.GetResultValue(2)))
                            	{
                        			i = i + 1;
        		                	if (i > 5)
        		                	{
        		                		helper.onError(5, itemCode);
        		                		pass = false;
        		                	}
            		                try
                                    {
                                        Thread.sleep(2000);
                                    }
            		                catch (Exception localException3)
                                    {
                                    }
            		                
            		                continue;
                            	}
                        		// Any string other than result values 0 or 1 verifies again
                        		// without raising i, so this path has no attempt limit.
                        		if (!XPlayer.getLastErrorCodeString().equals(XPlayer.GetResultValue(0)) && !XPlayer.getLastErrorCodeString().equals(XPlayer.GetResultValue(1)))
                        		{
                                    continue;
                                }
                                
                            	// Result values 0 or 1 end verification. profileId goes under the
                            	// key that PaymentPoller uses for transactionId.
                            	Bundle bundle = new Bundle();
                            	bundle.putInt(InAppBilling.getString(0, 34), 2);
                            	bundle.putByteArray(InAppBilling.getString(0, 38), (GLOFTHelper.GetItemId() != null) ? GLOFTHelper.GetItemId().getBytes() : null);
                            	bundle.putByteArray(InAppBilling.getString(0, 39), (GLOFTHelper.profileId != null) ? GLOFTHelper.profileId.getBytes() : null);
                            	bundle.putByteArray(InAppBilling.getString(0, 42), (InAppBilling.billingInfo != null) ? InAppBilling.billingInfo.getBytes() : null);
                            	bundle.putByteArray(InAppBilling.getString(0, 40), (InAppBilling.purchaseInfo != null) ? InAppBilling.purchaseInfo.getBytes() : null);
                            	// This int is 1 here, where PaymentPoller writes 0 under the same
                            	// key.
                            	bundle.putInt(InAppBilling.getString(0, 36), 1);
                            	bundle.putInt(InAppBilling.getString(0, 35), 0);
                            	SUtils.getLManager();
                            	LManager.SaveUserPaymentType(0);
                            	// pass is cleared before the reflective call, so the loop ends
                            	// even if that call throws, since its exception is caught.
                            	pass = false;
                                try {
                                    Class<?> clazz = Class.forName(InAppBilling.getString(5, 128));
                                    Method method = clazz.getMethod(InAppBilling.getString(0, 139), Bundle.class);
                                    method.invoke(null, bundle);
                                }
                                catch (Exception f) {
                                }
                            }
	                    }
            	        else {
                            try {
                                Thread.sleep(2000);
                            }
                            catch (Exception exception1) {
                            }
                            helper.onError(5, itemCode);
                            pass = false;
            	        }
	                }
            	    while (true);
            	}
            }
        }
        catch (Exception exception) {
        }
    }
}
