/*
 * Base for billing handlers that hold the shared server info. Subclasses must implement onError
 * and isValid, while reset and onMessage do nothing and both availability checks return true
 * unless overridden.
 */
package com.solsatra.android.GAND.GloftEPHP.iab;

import com.solsatra.android.GAND.GloftEPHP.billing.common.AServerInfo;

abstract class BillingHandlerBase
{
  public AServerInfo serverInfo = null;

  public BillingHandlerBase(AServerInfo serverInfo)
  {
    this.serverInfo = serverInfo;
  }

  public void reset()
  {
  }

  public abstract void onError(int type, String itemId);

  public abstract boolean isValid(String value);

  public boolean isAvailable()
  {
    return true;
  }

  public void onMessage(String message)
  {
  }

  public boolean isSupported()
  {
    return true;
  }
}
