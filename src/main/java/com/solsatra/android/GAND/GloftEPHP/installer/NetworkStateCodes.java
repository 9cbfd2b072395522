/*
 * Four consecutive compile-time int constants, 201 through 204.
 */
package com.solsatra.android.GAND.GloftEPHP.installer;

public final class NetworkStateCodes {
	public static final int codeA = 201;
	public static final int codeB = 202;
	public static final int codeC = 203;
	public static final int codeD = 204;
}
