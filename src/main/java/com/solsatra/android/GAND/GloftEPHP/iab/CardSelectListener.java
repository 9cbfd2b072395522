/*
 * Handles confirmation of a payment-option list by reading the option at helper.selectedIndex,
 * which ItemSelectListener writes, and starting the matching purchase flow.
 */
package com.solsatra.android.GAND.GloftEPHP.iab;

import android.content.DialogInterface;

import com.solsatra.android.GAND.GloftEPHP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftEPHP.billing.common.LManager;

final class CardSelectListener implements DialogInterface.OnClickListener
{
	final GLOFTHelper helper;
	
	final CharSequence[] options;
	
	CardSelectListener(GLOFTHelper helper, CharSequence[] options)
	{
		this.helper = helper;
		this.options = options;
	}
  public final void onClick(DialogInterface dialog, int i)
  {
      // A card option is recognised when its text contains either of two localized strings or one
      // of two card-brand names, and the server must also support creditCardMethod.
      if ((options[helper.selectedIndex].toString().indexOf(SUtils.getContext().getString(2131034323)) >= 0
              || options[helper.selectedIndex].toString().indexOf(SUtils.getContext().getString(2131034324)) >= 0
              || options[helper.selectedIndex].toString().indexOf("MASTERCARD") >= 0
              || options[helper.selectedIndex].toString().indexOf("VISA") >= 0)
              && helper.serverInfo.supportsBilling(helper.creditCardMethod))
      {
          GLOFTHelper.GetItemId();
          helper.purchaseWithCreditCard();
      }
      
      // These checks are separate ifs, not else-ifs, so an option that matches more than one case
      // starts every matching flow.
      if (options[helper.selectedIndex].equals(helper.bokuLabel) && helper.serverInfo.supportsBilling(helper.bokuMethod))
      {
          GLOFTHelper.ProcessTransactionBOKU(GLOFTHelper.GetItemId());
      }
      
      // An exact match with a third localized label first registers a new card through LManager
      // and then goes through the same credit-card purchase.
      if (options[helper.selectedIndex].equals(SUtils.getContext().getString(2131034325)))
      {
      	SUtils.getLManager();
      	LManager.AddNewCreditCard();
          GLOFTHelper.GetItemId();
          helper.purchaseWithCreditCard();
      }
  }
}
