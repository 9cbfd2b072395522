/*
 * Four consecutive compile-time int constants, 110 through 113.
 */
package com.solsatra.android.GAND.GloftEPHP.installer;

public final class DialogStateCodes {
	public static final int codeA = 110;
	public static final int codeB = 111;
	public static final int codeC = 112;
	public static final int codeD = 113;
}
