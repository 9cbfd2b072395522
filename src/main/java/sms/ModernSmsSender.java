/*
 * Sends an SMS through android.telephony.SmsManager and registers a SendErrorReceiver for the
 * SMS_SENT broadcast that the pending intent fires with the send result. On listed radio errors,
 * that receiver posts a retry to this sender's handler.
 */
package sms;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.telephony.SmsManager;

public final class ModernSmsSender implements SmsSender
{
  /**
   * Scheduler handler that SendErrorReceiver posts retries (what 1) to.
   */
  Handler handler;

  public ModernSmsSender(Handler handler)
  {
    this.handler = handler;
  }

  @Override
  public final void send(Context context, SmsRequest request)
  {
    PendingIntent pi = PendingIntent.getBroadcast(context, 0, new Intent("SMS_SENT"), 0);
    SendErrorReceiver receiver = new SendErrorReceiver(this, request);
    context.registerReceiver(receiver, new IntentFilter("SMS_SENT"));

    SmsManager sms = SmsManager.getDefault();
    sms.sendTextMessage(request.getDestination(), null, request.getBody(), pi, null);

  }
}
