/*
 * Runnable that builds and shows one dialog, chosen by dialogType, for a given item. Each Dialog
 * comes from a GLOFTHelper access$ method, given resource ids and a listener bound to this task,
 * so a listener can reach this task's helper and itemId when the user responds. Types 2 and 7 fill
 * {ITEM} and {PRICE} from the helper's serverInfo before building, and type 10 formats a price
 * string. A type with no case, such as 3 or 8, builds nothing, and any exception while building or
 * showing is swallowed.
 */
package com.solsatra.android.GAND.GloftEPHP.iab;

import android.app.Dialog;

final class DialogShowTask
  implements Runnable
{
  /**
   * Formatted message for types 2 and 7; it is rebuilt on each run.
   */
  String text;
  final GLOFTHelper helper;
  final String itemId;
  final int dialogType;

  DialogShowTask(GLOFTHelper helper, String itemId, int dialogType)
  {
    this.helper = helper;
    this.itemId = itemId;
    this.dialogType = dialogType;
  }

  @Override
  public final void run()
  {
    try
    {
      Dialog dialog = null;
      DialogOkListener okListener = new DialogOkListener(this);
      DialogRetryListener retryListener = new DialogRetryListener(this);
      DialogCloseListener closeListener = new DialogCloseListener(this);
      DialogDismissListener dismissListener = new DialogDismissListener(this);
      DialogConfirmListener confirmListener = new DialogConfirmListener(this);
      new PositiveClickListener(this);
      new NegativeClickListener(this);
      new DialogOptionListener(this);
      // Types 1, 4 and 12 use access$400, types 5 and 13 use access$500 with the retry listener,
      // types 2 and 7 use access$600 with formatted text, and the rest each use their own builder.
      switch (this.dialogType)
      {
      case 1:
        dialog = GLOFTHelper.access$400(this.helper, 2131034311, 2131034330, okListener, false, false);
        break;
      case 2:
        // Two passes: the item name goes into the resource's {ITEM} placeholder, then the next
        // line puts the price into {PRICE}; e.g. a template "{ITEM} costs {PRICE}" with name Gem
        // and price 1.99 gives "Gem costs 1.99".
        this.text = GLOFTHelper.getStringFormated(2131034298, "{ITEM}", this.helper.serverInfo.getItemValue(this.itemId, "name"));
        this.text = GLOFTHelper.getStringFormated(this.text, "{PRICE}", this.helper.serverInfo.getPrice());
        dialog = GLOFTHelper.access$600(this.helper, 2131034297, this.text, okListener, false);
        break;
      case 4:
        dialog = GLOFTHelper.access$400(this.helper, 2131034304, 2131034305, closeListener, false, false);
        break;
      case 5:
        dialog = GLOFTHelper.access$500(this.helper, 2131034302, 2131034303, retryListener);
        break;
      case 6:
        dialog = GLOFTHelper.access$700(this.helper, 2131034306, 2131034307, confirmListener);
        break;
      case 7:
        this.text = GLOFTHelper.getStringFormated(2131034299, "{ITEM}", this.helper.serverInfo.getItemValue(this.itemId, "name"));
        this.text = GLOFTHelper.getStringFormated(this.text, "{PRICE}", this.helper.serverInfo.getPrice());
        dialog = GLOFTHelper.access$600(this.helper, 2131034300, this.text, okListener, false);
        break;
      case 9:
        dialog = GLOFTHelper.access$800(this.helper, 2131034315, 2131034316, dismissListener, this.itemId);
        break;
      case 10:
      {
        // Drops the <currency> token from the server's price format and puts the price in place of
        // <price>; e.g. format "<currency><price>" with price "2.00" gives "2.00".
        String priceText = GLOFTHelper.getStringFormated(GLOFTHelper.getStringFormated(this.helper.serverInfo.getPriceFormat(),
            "<currency>", ""), "<price>", this.helper.serverInfo.getPrice());
        dialog = GLOFTHelper.access$900(this.helper, 2131034331, priceText);
        break;
      }
      case 11:
        dialog = GLOFTHelper.access$1000(this.helper);
        break;
      case 12:
        dialog = GLOFTHelper.access$400(this.helper, 2131034315, 2131034348, dismissListener, false, false);
        break;
      case 13:
        dialog = GLOFTHelper.access$500(this.helper, 2131034302, 2131034349, retryListener);
        break;
      default:
        break;
      }
      // dialog is still null when dialogType matched no case, so show() runs only for a built
      // dialog.
      if (dialog != null)
        dialog.show();
    }
    catch (Exception e)
    {
    }
  }
}
