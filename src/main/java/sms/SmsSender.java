/*
 * Sends one SmsRequest using the given context; SenderFactory chooses which implementation is
 * used.
 */
package sms;

import android.content.Context;

public interface SmsSender
{
  public void send(Context context, SmsRequest request);
}
