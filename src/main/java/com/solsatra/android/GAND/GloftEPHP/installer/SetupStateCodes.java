/*
 * Five consecutive compile-time int constants, codeA through codeE, from 180 to 184.
 */
package com.solsatra.android.GAND.GloftEPHP.installer;

public final class SetupStateCodes {
	public static final int codeA = 180;
	public static final int codeB = 181;
	public static final int codeC = 182;
	public static final int codeD = 183;
	public static final int codeE = 184;
}
