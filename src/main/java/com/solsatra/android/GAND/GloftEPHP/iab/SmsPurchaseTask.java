/*
 * Runs an SMS purchase in three stages on a background thread: get an SMS code from the server,
 * send it by SMS for the current item, then poll the transaction status keyed by that code. Each
 * server request waits in 50 ms steps for its reply, and XPlayer's last error code and error
 * string carry the outcome. A confirmed status records state 7 and passes a Bundle to a static
 * method found by reflection. A rejection reports error 13, while repeated pending answers report
 * error 12 and pass the code to startPurchaseWatch. Any exception ends the task silently.
 */
package com.solsatra.android.GAND.GloftEPHP.iab;

import android.os.Bundle;

import com.solsatra.android.GAND.GloftEPHP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftEPHP.GLUtils.XPlayer;
import com.solsatra.android.GAND.GloftEPHP.billing.common.LManager;

final class SmsPurchaseTask
  implements Runnable
{
  final GLOFTHelper helper;
  final String itemId;

  SmsPurchaseTask(GLOFTHelper helper, String itemId)
  {
    this.helper = helper;
    this.itemId = itemId;
  }

  @Override
  public final void run()
  {
    try
    {
      // Cleared to stop the status loop on any final outcome, or before that loop starts when the
      // SMS send fails.
      int keepChecking = 1;
      String smsCode = "";
      int codeAttempt = 1;
      // Becomes 1 once a code arrives; codeAttempt counts requests and starts at 1.
      int codeReceived = 0;
      // Ask the server for the SMS code, up to three attempts
      while (codeReceived == 0 && codeAttempt <= 3)
      {
        GLOFTHelper.player.requestSmsCode(GLOFTHelper.profileId);
        while (!GLOFTHelper.player.isSmsCodeReady())
        {
          try
          {
            Thread.sleep(50L);
          }
          catch (Exception e)
          {
          }
        }
        // After a request error the task waits 2 seconds and retries; the third failure raises
        // codeAttempt to 4, reports error 5 and leaves codeReceived at 0, so no SMS is sent.
        if (XPlayer.getLastErrorCode() != 0)
        {
          try
          {
            Thread.sleep(2000L);
          }
          catch (Exception e)
          {
          }
          if (++codeAttempt > 3)
            this.helper.onError(5, this.itemId);
          continue;
        }
        // On success the SMS code is read from the last error code string.
        smsCode = XPlayer.getLastErrorCodeString();
        codeReceived = 1;
      }
      if (codeReceived != 0)
      {
        // The SMS is sent for GLOFTHelper.GetItemId(); the itemId field is used only in error
        // reports.
        new SMS(GLOFTHelper.smsContext).send(GLOFTHelper.GetItemId(), smsCode);
        // Polls every 10 ms, with no time limit, until the SMS object reports completion or
        // failure.
        while (!SMS.isCompleted() && !SMS.isFail())
        {
          try
          {
            Thread.sleep(10L);
          }
          catch (Exception e)
          {
          }
        }
        int statusAttempt;
        // A failed send reports error 13, and keepChecking 0 skips the status loop.
        if (SMS.isFail())
        {
          this.helper.onError(13, this.itemId);
          statusAttempt = 1;
          keepChecking = 0;
        }
        else
        {
          // Stores the code and records state 3, both as saved state and as the last item, before
          // status polling starts.
          InAppBilling.smsCode = smsCode;
          InAppBilling.save(3);
          InAppBilling.saveLastItem(3);
          statusAttempt = 1;
        }
        // Poll the transaction status until it is confirmed, rejected or still pending after four checks
        while (keepChecking != 0 && statusAttempt <= 4)
        {
          // The status request is keyed by the SMS code, not by the item id.
          GLOFTHelper.player.requestTransactionStatus(GLOFTHelper.profileId, smsCode);
          while (!GLOFTHelper.player.isTransactionStatusReady())
          {
            try
            {
              Thread.sleep(50L);
            }
            catch (Exception e)
            {
            }
          }
          // Any error other than 0 and -100 is final: after a 2 second pause the item is recorded
          // as state 8, the purchase state is reset and error 13 is reported.
          if (XPlayer.getLastErrorCode() != 0 && XPlayer.getLastErrorCode() != -100)
          {
            try
            {
              Thread.sleep(2000L);
            }
            catch (Exception e)
            {
            }
            InAppBilling.saveLastItem(8);
            InAppBilling.purchaseState = 0;
            InAppBilling.clear();
            this.helper.onError(13, this.itemId);
            keepChecking = 0;
            continue;
          }
          // With code -100 neither branch below runs and no attempt is used, so the status is
          // requested again at once.
          if (XPlayer.getLastErrorCode() != -100)
          {
            // Each pending answer uses an attempt and waits 3 seconds; e.g. statusAttempt goes 1,
            // 2, 3, 4, and the fourth pending answer raises it to 5, which triggers the hand-off.
            if (XPlayer.getLastErrorCodeString().equals(XPlayer.GetResultValue(2)))
            {
              if (++statusAttempt > 4)
              {
                // Hand-off: reports error 12, passes a Bundle with the profile id and int values 0
                // and 3 to the reflective call, then calls startPurchaseWatch with the SMS code.
                this.helper.onError(12, this.itemId);
                Bundle bundle = new Bundle();
                bundle.putInt(InAppBilling.getString(0, 34), 2);
                bundle.putByteArray(InAppBilling.getString(0, 38),
                    GLOFTHelper.GetItemId() != null ? GLOFTHelper.GetItemId().getBytes() : null);
                bundle.putByteArray(InAppBilling.getString(0, 39),
                    GLOFTHelper.profileId != null ? GLOFTHelper.profileId.getBytes() : null);
                bundle.putByteArray(InAppBilling.getString(0, 42),
                    InAppBilling.billingInfo != null ? InAppBilling.billingInfo.getBytes() : null);
                bundle.putByteArray(InAppBilling.getString(0, 40),
                    InAppBilling.purchaseInfo != null ? InAppBilling.purchaseInfo.getBytes() : null);
                bundle.putInt(InAppBilling.getString(0, 36), 0);
                bundle.putInt(InAppBilling.getString(0, 35), 3);
                try
                {
                  Class.forName(InAppBilling.getString(5, 128))
                      .getMethod(InAppBilling.getString(0, 139), Bundle.class).invoke(null, bundle);
                }
                catch (Exception e)
                {
                }
                this.helper.startPurchaseWatch(smsCode);
                keepChecking = 0;
              }
              // This 3 second wait also runs after the hand-off, before the loop condition sees
              // keepChecking 0.
              try
              {
                Thread.sleep(3000L);
              }
              catch (Exception e)
              {
              }
              continue;
            }
            // Confirmed when the status string matches either success value, or the stored SMS
            // result matches the first one; any other string with code 0 uses no attempt and
            // repeats the request.
            if (XPlayer.getLastErrorCodeString().equals(XPlayer.GetResultValue(0))
                || XPlayer.getLastErrorCodeString().equals(XPlayer.GetResultValue(1))
                || GLOFTHelper.getSMSResult().equals(XPlayer.GetResultValue(0)))
            {
              if (GLOFTHelper.getSMSResult().equals(XPlayer.GetResultValue(0)))
                this.helper.onSmsConfirmed();
              InAppBilling.saveLastItem(7);
              InAppBilling.clear();
              GLOFTHelper.setSMSResult("");
              Bundle bundle = new Bundle();
              bundle.putInt(InAppBilling.getString(0, 34), 2);
              bundle.putByteArray(InAppBilling.getString(0, 38),
                  GLOFTHelper.GetItemId() != null ? GLOFTHelper.GetItemId().getBytes() : null);
              bundle.putByteArray(InAppBilling.getString(0, 39),
                  GLOFTHelper.profileId != null ? GLOFTHelper.profileId.getBytes() : null);
              bundle.putByteArray(InAppBilling.getString(0, 42),
                  InAppBilling.billingInfo != null ? InAppBilling.billingInfo.getBytes() : null);
              bundle.putByteArray(InAppBilling.getString(0, 40),
                  InAppBilling.purchaseInfo != null ? InAppBilling.purchaseInfo.getBytes() : null);
              // Unlike the hand-off Bundle, these two ints are 1 and 0.
              bundle.putInt(InAppBilling.getString(0, 36), 1);
              bundle.putInt(InAppBilling.getString(0, 35), 0);
              SUtils.getLManager();
              LManager.SaveUserPaymentType(0);
              // keepChecking is cleared before the reflective call, so a failure there still ends
              // polling.
              keepChecking = 0;
              try
              {
                Class.forName(InAppBilling.getString(5, 128))
                    .getMethod(InAppBilling.getString(0, 139), Bundle.class).invoke(null, bundle);
              }
              catch (Exception e)
              {
              }
            }
          }
        }
      }
    }
    catch (Exception e)
    {
    }
  }
}
