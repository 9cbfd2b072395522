/*
 * Four consecutive compile-time int constants, 220 through 223.
 */
package com.solsatra.android.GAND.GloftEPHP.installer;

public final class PromptStateCodes {
	public static final int codeA = 220;
	public static final int codeB = 221;
	public static final int codeC = 222;
	public static final int codeD = 223;
}
