/*
 * Carries a GLOFTHelper reference into DialogDismisser, which runs on the UI thread.
 */
package com.solsatra.android.GAND.GloftEPHP.iab;

final class DialogHolder
{
	final GLOFTHelper owner;

	DialogHolder(GLOFTHelper owner)
	{
		this.owner = owner;
	}
}
