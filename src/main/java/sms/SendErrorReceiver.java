/*
 * One-shot receiver for a ModernSmsSender's SMS_SENT broadcast. It unregisters itself, and for
 * generic failure, no service, null PDU or radio off, it posts a retry (what 1) with its request
 * to the sender's handler. Any other result code, success included, ends the request here.
 */
package sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.telephony.SmsManager;

final class SendErrorReceiver extends BroadcastReceiver
{
  private ModernSmsSender sender;
  private SmsRequest request;

  SendErrorReceiver(ModernSmsSender sender, SmsRequest request)
  {
    this.sender = sender;
    this.request = request;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
    // Unregistering first keeps this receiver from handling a later send's SMS_SENT broadcast.
    context.unregisterReceiver(this);
    switch (getResultCode())
    {
      case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
      case SmsManager.RESULT_ERROR_NO_SERVICE:
      case SmsManager.RESULT_ERROR_NULL_PDU:
      case SmsManager.RESULT_ERROR_RADIO_OFF:
        // 1 = schedule a retry
        Message newMessage = this.sender.handler.obtainMessage(1, this.request);
        newMessage.sendToTarget();
        break;
    }
  }
}
