/*
 * Polls the server on a background thread until a purchase for itemId is either confirmed or
 * declared failed, with GLOFTHelper.checkingPurchase set while it runs. Each round requests the
 * transaction status, waits in 50 ms steps until it is ready, then classifies the result. A
 * confirmed result records the item as state 7 and passes a Bundle of the stored purchase data to
 * a method looked up by reflection. A hard error, or a pending state older than a day, records
 * state 8 and reports error 13. Any other result ends the round, and a new round starts after a
 * wait.
 */
package com.solsatra.android.GAND.GloftEPHP.iab;

import android.os.Bundle;

import com.solsatra.android.GAND.GloftEPHP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftEPHP.GLUtils.XPlayer;
import com.solsatra.android.GAND.GloftEPHP.billing.common.LManager;
import com.solsatra.android.GAND.GloftEPHP.billing.common.StringEncrypter;

final class PurchaseWatchTask
  implements Runnable
{
  final GLOFTHelper helper;
  final String itemId;

  PurchaseWatchTask(GLOFTHelper helper, String itemId)
  {
    this.helper = helper;
    this.itemId = itemId;
  }

  @Override
  public final void run()
  {
    // Index into GLOFTHelper.retryDelays for the pending-purchase backoff; it starts at 0 and is
    // capped at 5, so retryDelays needs at least six entries.
    int delayIndex = 0;
    GLOFTHelper.checkingPurchase = true;
    // Set to 1 once a final outcome is reached; the outer do-while repeats while it stays 0.
    int done = 0;
    retry:
    do
    {
      check:
      {
        long lastPoll;
        try
        {
          GLOFTHelper.player.requestTransactionStatus(GLOFTHelper.profileId, this.itemId);
          lastPoll = 0L;
        }
        catch (Exception e)
        {
          // A request that throws skips straight to the 60 second sleep below and then to the next
          // round.
          break check;
        }
        while (true)
        {
          try
          {
            if (!GLOFTHelper.player.isTransactionStatusReady())
            {
              try
              {
                Thread.sleep(50L);
              }
              catch (Exception e)
              {
              }
              if (System.currentTimeMillis() - lastPoll > 1500L)
                lastPoll = System.currentTimeMillis();
              continue;
            }
            // -100 ends this round without a decision, so the status is requested again after the
            // 60 second sleep.
            if (XPlayer.getLastErrorCode() == -100)
            {
              Thread.sleep(50L);
              break;
            }
            // Entered when the status string matches neither success value and the stored SMS
            // result is not the first success value; the success path follows this block.
            if (!XPlayer.getLastErrorCodeString().equals(XPlayer.GetResultValue(0))
                && !XPlayer.getLastErrorCodeString().equals(XPlayer.GetResultValue(1))
                && !GLOFTHelper.getSMSResult().equals(XPlayer.GetResultValue(0)))
            {
              // Pending case: applies only while purchaseState is 3 and the server answers with
              // the third result value.
              if (InAppBilling.purchaseState == 3
                  && XPlayer.getLastErrorCodeString().equals(XPlayer.GetResultValue(2)))
              {
                if (InAppBilling.IsInternetAvaliable())
                {
                  String savedTime = SUtils.getPreferenceString(StringEncrypter.getString(2131034375),
                      StringEncrypter.getString(2131034365));
                  if (savedTime != null)
                  {
                    // A non-numeric saved value makes parseLong throw, and the inner catch turns
                    // that into an ordinary end of the round.
                    long savedMillis = Long.parseLong(savedTime);
                    // Give up once the purchase has been pending for more than a day
                    if (System.currentTimeMillis() - savedMillis > 86400000L)
                    {
                      InAppBilling.saveLastItem(8);
                      InAppBilling.purchaseState = 0;
                      InAppBilling.clear();
                      this.helper.onError(13, GLOFTHelper.GetItemId());
                      GLOFTHelper.checkingPurchase = false;
                      done = 1;
                      break;
                    }
                    // Backoff waits retryDelays[0] through [5] on successive pending rounds and
                    // then keeps reusing [5]; e.g. the seventh pending round computes nextIndex 6,
                    // which is clamped back to 5.
                    int nextIndex = delayIndex + 1;
                    try
                    {
                      Thread.sleep(GLOFTHelper.retryDelays[delayIndex]);
                    }
                    catch (Exception e)
                    {
                    }
                    if (nextIndex == 6)
                      nextIndex--;
                    delayIndex = nextIndex;
                    // continue retry jumps to the do-while condition and skips the 60 second
                    // sleep, so the backoff delay replaces it for this round.
                    continue retry;
                  }
                }
                // Reached when there is no internet or no saved start time; the round ends and the
                // 60 second wait applies.
                break;
              }
              // A result that is neither pending nor a success is final only when the error code
              // is nonzero; with code 0 the watch keeps polling.
              if (XPlayer.getLastErrorCode() != 0)
              {
                InAppBilling.saveLastItem(8);
                InAppBilling.purchaseState = 0;
                InAppBilling.clear();
                this.helper.onError(13, GLOFTHelper.GetItemId());
                GLOFTHelper.checkingPurchase = false;
                done = 1;
              }
              break;
            }
            if (GLOFTHelper.getSMSResult().equals(XPlayer.GetResultValue(0)))
              this.helper.onSmsConfirmed();
            // done and checkingPurchase are set before the reflective call, so an exception from
            // that call still ends the watch.
            done = 1;
            GLOFTHelper.checkingPurchase = false;
            InAppBilling.saveLastItem(7);
            InAppBilling.clear();
            GLOFTHelper.setSMSResult("");
            // Keys come from InAppBilling.getString; a missing purchase field is stored as a null
            // byte array.
            Bundle bundle = new Bundle();
            bundle.putInt(InAppBilling.getString(0, 34), 2);
            bundle.putByteArray(InAppBilling.getString(0, 38),
                InAppBilling.itemId != null ? InAppBilling.itemId.getBytes() : null);
            bundle.putByteArray(InAppBilling.getString(0, 39),
                InAppBilling.transactionId != null ? InAppBilling.transactionId.getBytes() : null);
            bundle.putByteArray(InAppBilling.getString(0, 42),
                InAppBilling.billingInfo != null ? InAppBilling.billingInfo.getBytes() : null);
            bundle.putByteArray(InAppBilling.getString(0, 40),
                InAppBilling.purchaseInfo != null ? InAppBilling.purchaseInfo.getBytes() : null);
            bundle.putInt(InAppBilling.getString(0, 36), 0);
            bundle.putInt(InAppBilling.getString(0, 35), 0);
            SUtils.getLManager();
            LManager.SaveUserPaymentType(0);
            // The class and static method names are resolved at run time, and the method is called
            // with the Bundle as its only argument.
            Class.forName(InAppBilling.getString(5, 128)).getMethod(InAppBilling.getString(0, 139), Bundle.class)
                .invoke(null, bundle);
            break;
          }
          catch (Exception e)
          {
            // Any exception while polling or classifying ends the round; the watch stops only if
            // done was already set.
            break;
          }
        }
      }
      try
      {
        // One-minute pause between rounds that did not take the backoff path.
        Thread.sleep(60000L);
      }
      catch (Exception e)
      {
      }
    }
    while (done == 0);
  }
}
