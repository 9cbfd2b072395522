/*
 * Builds and shows a CustomizeDialog from the application context on the UI thread, with a cancel
 * listener that receives this task.
 */
package com.solsatra.android.GAND.GloftEPHP.iab;

import com.solsatra.android.GAND.GloftEPHP.GLUtils.SUtils;

final class CancelableDialogTask implements Runnable
{
	final ShowDialogThread thread;
	
	String text;
	CancelableDialogTask(ShowDialogThread thread)
	{
		this.thread = thread;
	}
  public final void run()
  {
      // Any exception while building or showing the dialog is swallowed, so a failure leaves no
      // dialog and reports nothing.
      try
      {
      	CustomizeDialog alertdialog = new CustomizeDialog(SUtils.getContext(), 1);
      	alertdialog.setOnCancelListener(new DialogCancelListener(this));
      	alertdialog.show();
      }
      catch (Exception exception)
      {
      }
  }
}
