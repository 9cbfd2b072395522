/*
 * Polls the server for the result of a pending purchase on its own Looper thread and sets
 * BokuIABActivity.isProcessing while it works. Each pass sends one request through a new XPlayer
 * and waits for it to complete. The pass then either finishes the purchase, abandons a stale one,
 * or leaves the next pass to retry. There are at most four passes, separated by a delay taken from
 * BokuIABActivity.retryDelays or by one minute. On success the outcome is saved through
 * InAppBilling, and for purchaseState 2 a result Bundle is handed by reflection to a static method
 * whose class and name come from InAppBilling.getString.
 */
package com.solsatra.android.GAND.GloftEPHP.iab;

import android.os.Bundle;
import android.os.Looper;

import java.lang.reflect.Method;

import com.solsatra.android.GAND.GloftEPHP.GLUtils.Device;
import com.solsatra.android.GAND.GloftEPHP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftEPHP.GLUtils.XPlayer;
import com.solsatra.android.GAND.GloftEPHP.billing.common.LManager;
import com.solsatra.android.GAND.GloftEPHP.billing.common.StringEncrypter;

final class PaymentPoller implements Runnable
{
	public final void run()
    {
    	// Looper.prepare() lets this thread enter Looper.loop() once polling is over.
    	Looper.prepare();
    	
		BokuIABActivity.isProcessing = true;
		// l indexes BokuIABActivity.retryDelays and is capped at 3, so that array needs at least
		// four entries.
		int l = 0;
		// i counts down from 3, so with the do-while the body runs at most four times (i = 3, 2,
		// 1, 0).
		int i = 3;
		boolean finalResult = false;
		
		do
		{
			// set when the result is checked again after one of the short delays
			boolean retryAfterDelay = false;
		
			try
			{
		    	XPlayer player = new XPlayer(new Device(BokuIABActivity.activityContext));
		    	XPlayer.setUserCreds(InAppBilling.getString(6, 1), InAppBilling.getString(7, 2));
				player.sendRequest(0, InAppBilling.getString(0, 140), InAppBilling.accountId);
			    long lastCheckTime = 0;
				while(true)
				{
				    if(player.isRequestComplete())
				    {
				        // For error 14 with purchaseState 2 the pass ends here. When online, a
				        // stored timestamp decides between abandoning the purchase and a
				        // short-delay retry.
				        if (InAppBilling.purchaseState == 2 && XPlayer.getLastErrorCode() == 14)
				        {
				            if (InAppBilling.IsInternetAvaliable() == true)
				            {
				                String lastTimeString = SUtils.getPreferenceString(StringEncrypter.getString(2131034375), StringEncrypter.getString(2131034365));
	
				                if (lastTimeString != null)
				                {
				                    // A malformed stored value makes parseLong throw. The outer
				                    // catch then ends the pass, and the next pass follows after
				                    // the one-minute wait.
				                    long lastTime = Long.parseLong(lastTimeString);
	
				                    // give up once more than a day has passed
				                    if ((System.currentTimeMillis() - lastTime) > 86400000L)
				                    {
				                        // Abandoning saves the item with status 8, resets
				                        // purchaseState, clears the pending data and shows dialog
				                        // 2. Setting finalResult stops the outer loop.
				                        InAppBilling.saveLastItem(8);
				                    	InAppBilling.purchaseState = 0;
				                        InAppBilling.clear();
				                        BokuIABActivity.ShowDialog(2);
				                        BokuIABActivity.isProcessing = false;
				                        finalResult = true;
				                        break;
				                    }
				                    
				                    // If less than a day has passed, the next pass waits
				                    // retryDelays[l] instead of one minute.
				                    retryAfterDelay = true;
	                    		}
							}
				            
				            // When offline or without a stored time, retryAfterDelay stays false,
				            // so the next pass comes after one minute.
				            break;
						}
				        
				        // Any other nonzero error ends the pass with no result, and the outer loop
				        // tries again after a minute.
				        if (XPlayer.getLastErrorCode() != 0) {
				        	break;
				        }
				        
				        // XPlayer result was processed successfully
						finalResult = true;
						BokuIABActivity.isProcessing = false;
	
				    	// After the check above the error code is 0 here, so the ternary saves
				    	// status 7.
				    	InAppBilling.saveLastItem(XPlayer.getLastErrorCode() == 0 ? 7 : 8);
				    	InAppBilling.clear();
				    	
				    	if (InAppBilling.purchaseState == 2) {
			            	// The Bundle holds a fixed int 2, the item, transaction, billing and
			            	// purchase strings as bytes (null when unset), and two status ints. It
			            	// is keyed by strings from InAppBilling.getString.
			            	Bundle bundle = new Bundle();
			                bundle.putInt(InAppBilling.getString(0, 34), 2);
			                bundle.putByteArray(InAppBilling.getString(0, 38), InAppBilling.itemId != null ? InAppBilling.itemId.getBytes() : null);
			                bundle.putByteArray(InAppBilling.getString(0, 39), InAppBilling.transactionId != null ? InAppBilling.transactionId.getBytes() : null);
			                bundle.putByteArray(InAppBilling.getString(0, 42), InAppBilling.billingInfo != null ? InAppBilling.billingInfo.getBytes() : null);
			                bundle.putByteArray(InAppBilling.getString(0, 40), InAppBilling.purchaseInfo != null ? InAppBilling.purchaseInfo.getBytes() : null);
			                bundle.putInt(InAppBilling.getString(0, 36), 0);
	                		bundle.putInt(InAppBilling.getString(0, 35), XPlayer.getLastErrorCode() == 0 ? 0 : 2);
			                SUtils.getLManager();
			                LManager.SaveUserPaymentType(0);
			 
			                try
			                {
			                	// The receiver class and its static method are resolved at run
			                	// time. A reflection failure is ignored, because the purchase has
			                	// already been saved above.
			                	Class<?> clazz = Class.forName(InAppBilling.getString(5, 128));
			            	    Method method = clazz.getMethod(InAppBilling.getString(0, 139), Bundle.class);
			                    method.invoke(null, bundle);
			                }
			                catch (Exception e)
			                {
			                }
			    		}
			    		
			    		break;
				    }
				    
			    	try
			    	{
				    	// The inner loop exits only through the completion branch or an exception,
				    	// so waiting continues in 50 ms steps until isRequestComplete() is true.
				    	Thread.sleep(50);
					}
					catch (Exception e)
					{
					}
	
			    	try
				    {
				    	if (System.currentTimeMillis() - lastCheckTime > 1500)
				    	{
				    		lastCheckTime = System.currentTimeMillis();
				    	}
				    }
				    catch (Exception e)
				    {
				    	break;
				    }
				}
			}
			catch (Exception exception)
			{
			}
			
			// Short-delay retries step through retryDelays: l goes 0, 1, 2, 3 and then stays at 3.
			if (retryAfterDelay)
			{
			    try
			    {
				    Thread.sleep(BokuIABActivity.retryDelays[l]);
				}
				catch (Exception e)
				{
				}
				
			    l++;
		        if (l == 4) {
		            l--;
		        }
			}
			else
			{
		    	try
		    	{
			    	// Every other outcome, success included, sleeps one minute before the
			    	// finalResult check below.
			    	Thread.sleep(60 * 1000);
				}
				catch (Exception ex)
				{
				}
			}
			
			if (finalResult) {
				break;
			}
			
			i--;
		} while(i >= 0);
		
		// After the last pass the thread blocks in Looper.loop() instead of returning.
		Looper.loop();
    }
}
