/*
 * Runs the send state machine for SmsScheduler on its looper. What 0 (initial) becomes a what 3
 * send, and what 3 calls the sender. What 1, posted by the sent-status receivers, either schedules
 * another what 3 after the configured delay or, once attempts reach the limit, posts what 2. What
 * 2 falls to the final branch, which reports error 301 to the scheduler's error handler. Nothing
 * runs once the weakly held context has been collected.
 */
package sms;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

final class SchedulerHandler extends Handler
{
  private SmsScheduler scheduler;

  public SchedulerHandler(SmsScheduler scheduler, Looper loop)
  {
    super(loop);
    this.scheduler = scheduler;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    try
    {
      Context context = this.scheduler.contextRef.get();
      if(context != null)
      {
        Message nextMessage;
        // msg.obj is null for what 2; only branches 0, 1 and 3 use the request.
        SmsRequest request = (SmsRequest)msg.obj;

        if(msg.what == 0) //initial message
        {
          Log.d("SMS Scheduler", "Sending Initial Message");
          nextMessage = obtainMessage(3, request);
          nextMessage.sendToTarget();
        }
        else if(msg.what == 1) //retry message
        {
          Log.d("SMS Scheduler", "Attempting Retry Message [" + request.getAttempts() + "]");
          // With the default limit of 3, attempts 0, 1 and 2 each get a resend, so one initial
          // send plus three retries; the fourth failure posts what 2.
          if(request.getAttempts() >= scheduler.config.getRetryLimit())
          {
            // retry limit reached, report failure
            nextMessage = obtainMessage(2);
            nextMessage.sendToTarget();
          }
          else
          {
            request.incrementAttempts();
            nextMessage = obtainMessage(3, request);
            // The delayed resend goes back through this handler as what 3.
            sendMessageDelayed(nextMessage, scheduler.config.getRetryDelay());
          }
        }
        else if(msg.what == 3) //send now
        {
          scheduler.sender.send(context, request);
        }
        else
        {
          // Reached by what 2 (retry limit hit) and by any unknown code; both report 301.
          Log.d("SMS Scheduler", "Error Sending SMS Message");
          scheduler.errorHandler.obtainMessage(301).sendToTarget();
        }
      }
      else
      {
        Log.d("SMS Scheduler", "Messaging Context does not exist, this means we are probably done with the activity.");
      }
    }
    catch(Exception e)
    {
      Log.e("SMS Scheduler","Uncaught Exception", e);
      // Any exception, including a failed send, is reported as 307 when an error handler exists.
      if(scheduler.errorHandler != null)
      {
        scheduler.errorHandler.obtainMessage(307).sendToTarget();
      }
    }
  }
}
