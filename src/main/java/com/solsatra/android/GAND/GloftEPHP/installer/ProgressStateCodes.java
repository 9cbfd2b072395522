/*
 * Seven consecutive compile-time int constants, codeA through codeG, covering 240 to 246.
 */
package com.solsatra.android.GAND.GloftEPHP.installer;

public final class ProgressStateCodes {
	public static final int codeA = 240;
	public static final int codeB = 241;
	public static final int codeC = 242;
	public static final int codeD = 243;
	public static final int codeE = 244;
	public static final int codeF = 245;
	public static final int codeG = 246;
}
