/*
 * Dismisses the owner's current dialog and nulls the field. A second run before a new dialog is
 * set would throw.
 */
package com.solsatra.android.GAND.GloftEPHP.iab;

final class DialogDismisser implements Runnable
{
	final DialogHolder holder;
	
	DialogDismisser(DialogHolder holder)
	{
		this.holder = holder;
	}
    public final void run()
    {
		holder.owner.dialog.dismiss();
        holder.owner.dialog = null;
    }
}
