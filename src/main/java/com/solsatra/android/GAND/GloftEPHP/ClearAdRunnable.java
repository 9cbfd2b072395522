package com.solsatra.android.GAND.GloftEPHP;

final class ClearAdRunnable implements Runnable
{
  final AdServer owner;

  ClearAdRunnable(AdServer server)
  {
    this.owner = server;
  }

  public final void run()
  {
    this.owner.adWebView.loadData("", "text/html", null);
    this.owner.adWebView.setVisibility(8);
  }
}
