/*
 * Chooses the SmsSender: the HTTP-based dummy when requested, otherwise ModernSmsSender on SDK 4
 * and above and the gsm-package sender below that.
 */
package sms;

import android.os.Handler;

public final class SenderFactory
{
  private boolean useDummy;
  private int sdkVersion;

  public SenderFactory(int sdkVersion, boolean useDummy)
  {
    this.sdkVersion = sdkVersion;
    this.useDummy = useDummy;
  }

  public final SmsSender createSender(Handler handler)
  {
    SmsSender rv;
    if(this.useDummy)
    {
      rv = new DummySmsSender();
    }
    else
    {
      if (sdkVersion >= 4) {
        // If the modern class cannot be loaded on this device, the Throwable catch falls back to
        // GsmSmsSender.
        try {
          rv = new ModernSmsSender(handler);
        }
        catch(Throwable t) {
          rv = new GsmSmsSender(handler);
        }
      }
      else {
        rv = new GsmSmsSender(handler);
      }
    }

    return rv;
  }
}
