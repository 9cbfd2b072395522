/*
 * Five consecutive compile-time int constants, 550 through 554.
 */
package com.solsatra.android.GAND.GloftEPHP.installer;

public final class InstallStatusCodes {
	public static final int codeA = 550;
	public static final int codeB = 551;
	public static final int codeC = 552;
	public static final int codeD = 553;
	public static final int codeE = 554;
}
