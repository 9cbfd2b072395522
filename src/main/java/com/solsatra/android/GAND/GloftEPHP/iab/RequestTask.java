/*
 * IABAsyncTask whose background step passes the Bundle to the request handler's handleRequest and
 * then reports 0 as its result. Any exception from handleRequest propagates out of doInBackground.
 */
package com.solsatra.android.GAND.GloftEPHP.iab;

import android.os.Bundle;

final class RequestTask extends IABAsyncTask
{
  final IABRequestHandler requestHandler;
  BaseTask callback = null;

  public RequestTask(IABRequestHandler requestHandler, BaseTask callback)
  {
    super();
    this.requestHandler = requestHandler;
    this.callback = callback;
  }

  @Override
  protected final Integer doInBackground(Bundle bundle)
  {
    this.requestHandler.handleRequest(bundle);
    if (this.callback != null)
    {
      BaseTask callback = this.callback;
    }
    return new Integer(0);
  }
}
