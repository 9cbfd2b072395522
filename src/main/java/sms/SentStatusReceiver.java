/*
 * One-shot receiver for a GsmSmsSender's SMS_SENT broadcast. It unregisters itself, and for any
 * result other than RESULT_OK posts a retry (what 1) carrying its request to the sender's handler,
 * unlike SendErrorReceiver, which retries only listed errors.
 */
package sms;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

final class SentStatusReceiver extends BroadcastReceiver
{
  private GsmSmsSender sender;
  private SmsRequest request;

  SentStatusReceiver(GsmSmsSender sender, SmsRequest request)
  {
    this.sender = sender;
    this.request = request;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
    context.unregisterReceiver(this);
    switch (getResultCode())
    {
      case Activity.RESULT_OK:
          break;

        default:
          // 1 = schedule a retry
          Message newMessage = this.sender.handler.obtainMessage(1, this.request);
          newMessage.sendToTarget();
          break;
    }
  }
}
