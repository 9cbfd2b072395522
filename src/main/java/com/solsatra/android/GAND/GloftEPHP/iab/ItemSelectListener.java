/*
 * Stores the index of the tapped choice in helper.selectedIndex, which CardSelectListener reads
 * when the choice is confirmed.
 */
package com.solsatra.android.GAND.GloftEPHP.iab;

import android.content.DialogInterface;

final class ItemSelectListener implements DialogInterface.OnClickListener
{
	final GLOFTHelper helper;
	
	ItemSelectListener(GLOFTHelper helper)
	{
		this.helper = helper;
	}
  public final void onClick(DialogInterface dialog, int i)
  {
      helper.selectedIndex = i;
  }
}
