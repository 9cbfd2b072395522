package com.solsatra.android.GAND.GloftEPHP.iab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The SmsSentReceiver extends BroadcastReceiver class and gets the status of the billing SMS.
 *
 */
final class SmsSentReceiver extends BroadcastReceiver {
	final SMS sms;
	
	SmsSentReceiver(final SMS smsParam) {
      super();
	  this.sms = smsParam;
   }

   /**
    * Stores the result code of the sent SMS and sets the send status:
    * 2 when the SMS was sent, 3 otherwise.
    */
   public final void onReceive(Context paramContext, Intent paramIntent) {
	   // The raw code is kept alongside the simplified status.
	   SMS.resultCode = this.getResultCode();
	   switch(SMS.resultCode) {
		   // -1 is Activity.RESULT_OK, the only code counted as sent; every other code sets status
		   // 3.
		   case -1:
			   SMS.sendStatus = 2;
			   return;
			default:
				SMS.sendStatus = 3;
	   }
	   
   }
}
