/*
 * Four consecutive compile-time int constants, 260 through 263.
 */
package com.solsatra.android.GAND.GloftEPHP.installer;

public final class DownloadStateCodes {
	public static final int codeA = 260;
	public static final int codeB = 261;
	public static final int codeC = 262;
	public static final int codeD = 263;
}
