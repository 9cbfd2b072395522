/*
 * Parses incoming SMS broadcasts with android.telephony.SmsMessage. For each part whose
 * originating address is in the whitelist, it sends the handler a what 107 message carrying a
 * MoMessage of sender and body. Exceptions are logged and reported to the same handler as what
 * 307. It mirrors LegacySmsReceiver but logs only the sender address, not the body.
 */
package sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsMessage;
import android.util.Log;

import app.log.LogFacade;
import purchase.MoMessage;

import java.util.Set;

public final class SmsReceiver extends BroadcastReceiver
{
  private Handler handler;
  private Set<String> senderWhitelist;

  SmsReceiver(Handler handler, Set<String> senderWhitelist)
  {
    this.handler = handler;
    this.senderWhitelist = senderWhitelist;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
    try {
      Bundle extras = null;
      if (intent != null) extras = intent.getExtras();
      if (extras != null) {
        Object[] pdusObj = (Object[])extras.get("pdus");
        // Each pdus entry is one raw PDU; a multipart SMS arrives as several entries, and each is
        // dispatched as its own MoMessage.
        SmsMessage[] sms = new SmsMessage[pdusObj.length];

        for (int i = 0; i < sms.length; i++) {
          sms[i] = SmsMessage.createFromPdu((byte[])pdusObj[i]);
          if (sms[i] != null) {
            String senderAddress = sms[i].getOriginatingAddress();

            String debugMsg = "SMS from " + senderAddress;
            debugMsg = debugMsg + " :";
            debugMsg = debugMsg + sms[i].getMessageBody().toString();
            debugMsg = debugMsg + "\n";

            // Only exact matches of the originating address against the whitelist pass; other
            // senders are dropped.
            if (this.senderWhitelist.contains(senderAddress))
            {
              LogFacade.debug("SMS Receiver", "Recieved SMS from " + senderAddress);

              Message message = Message.obtain(handler, 107, new MoMessage(senderAddress, sms[i].getMessageBody().toString()));
              // dispatchMessage calls the handler directly on the broadcast thread, so its work
              // completes before onReceive returns.
              handler.dispatchMessage(message);
            }
          }
        }
      }
    }
    catch (Exception e)
    {
      Log.e("SMS Receiver", "Uncaught Exception", e);
      // The null check lets the error path run even for a receiver built without a handler.
      if (this.handler != null) {
        this.handler.obtainMessage(307).sendToTarget();
      }
    }
  }
}
