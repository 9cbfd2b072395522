/*
 * Runnable that blanks the AdServer's WebView with empty HTML and hides it with visibility 8,
 * which is View.GONE.
 */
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
    this.owner.webView.loadData("", "text/html", null);
    this.owner.webView.setVisibility(8);
  }
}
