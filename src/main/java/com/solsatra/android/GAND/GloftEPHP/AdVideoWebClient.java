/*
 * Drives a WebView for the ad video screen of its AdServerVideos owner. Each page start replaces
 * any open loading dialog with a new localized one, and each page finish dismisses it. The two
 * special URLs "exit:" and "unavailable:" are not loaded; they dismiss the dialog and finish the
 * owner activity.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AdVideoWebClient extends WebViewClient
{
  final AdServerVideos owner;
  ProgressDialog loadingDialog = null;

  AdVideoWebClient(AdServerVideos videos)
  {
    this.owner = videos;
  }

  public final void onPageFinished(WebView view, String url)
  {
    if (this.loadingDialog != null)
      this.loadingDialog.dismiss();
  }

  public final void onPageStarted(WebView view, String url, Bitmap favicon)
  {
    // The previous dialog is dismissed and dropped first, so a chain of redirects does not stack
    // several spinners.
    if (this.loadingDialog != null)
    {
      this.loadingDialog.dismiss();
      this.loadingDialog = null;
      System.gc();
    }
    this.loadingDialog = ProgressDialog.show(this.owner, null, this.owner.getLocalizedString("loading"));
  }

  public final boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    boolean handled = true;
    if (url.equals("exit:"))
    {
      if (this.loadingDialog != null)
        this.loadingDialog.dismiss();
      this.owner.finish();
    }
    else if (url.equals("unavailable:"))
    {
      if (this.loadingDialog != null)
        this.loadingDialog.dismiss();
      this.owner.finish();
    }
    else
    {
      handled = false;
    }
    return handled;
  }
}
