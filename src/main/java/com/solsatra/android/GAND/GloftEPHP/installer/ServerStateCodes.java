/*
 * Ten compile-time int constants in three runs: 560 to 564, the single value 570, and 580 to 583.
 */
package com.solsatra.android.GAND.GloftEPHP.installer;

public final class ServerStateCodes {
	public static final int codeA = 560;
	public static final int codeB = 561;
	public static final int codeC = 562;
	public static final int codeD = 563;
	public static final int codeE = 564;
	public static final int codeF = 570;
	public static final int codeG = 580;
	public static final int codeH = 581;
	public static final int codeI = 582;
	public static final int codeJ = 583;
}
