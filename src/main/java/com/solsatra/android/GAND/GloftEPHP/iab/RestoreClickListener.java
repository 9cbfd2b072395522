/*
 * On any click, starts a new thread that runs a RestoreTask with this listener, keeping the
 * purchase call off the UI thread.
 */
package com.solsatra.android.GAND.GloftEPHP.iab;

import android.content.DialogInterface;

final class RestoreClickListener
  implements DialogInterface.OnClickListener
{
  final GLOFTHelper helper;

  RestoreClickListener(GLOFTHelper helper)
  {
    this.helper = helper;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    new Thread(new RestoreTask(this)).start();
  }
}
