/*
 * Whatever button index is passed, reads the current item id and then starts a credit-card
 * purchase through the shared helper.
 */
package com.solsatra.android.GAND.GloftEPHP.iab;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener
{
	final GLOFTHelper helper;
	
	CancelClickListener(GLOFTHelper helper)
	{
		this.helper = helper;
	}
  public final void onClick(DialogInterface dialog, int i)
  {
      GLOFTHelper.GetItemId();
      helper.purchaseWithCreditCard();
  }
}
