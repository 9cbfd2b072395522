/*
 * Entry point for sending an SMS with retries. The constructor builds a SchedulerHandler on the
 * given looper, asks the factory for a sender wired to that handler, and keeps the context weakly.
 * sendSms queues a what 0 message, after which SchedulerHandler drives sending and retries.
 */
package sms;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class SmsScheduler
{
  SmsSender sender;
  RetryConfig config;
  Handler errorHandler;

  private SchedulerHandler handler;
  WeakReference<Context> contextRef;

  public SmsScheduler()
  {
  }

  public SmsScheduler(Context context, Looper looper, RetryConfig config, SenderFactory senderFactory, Handler errorHandler)
  {
    // The handler is created before the sender, because the sender posts its retries to it.
    this.handler = new SchedulerHandler(this, looper);
    this.sender = senderFactory.createSender(this.handler);
    // Held weakly so queued retries do not keep the context alive; SchedulerHandler stops once it
    // is gone.
    this.contextRef = new WeakReference<Context>(context);
    this.config = config;
    this.errorHandler = errorHandler;
  }

  public final void sendSms(String destination, String sender, String body)
  {
    SmsRequest request = new SmsRequest(destination, sender, body);
    // 0 = initial send
    Message msg = handler.obtainMessage(0, request);
    msg.sendToTarget();
  }
}
