/*
 * Eighteen consecutive compile-time int constants, codeA through codeR, running from 500 to 517
 * with no gaps. As static final primitives they are inlined into the classes that read them, so
 * changing a value needs those readers recompiled.
 */
package com.solsatra.android.GAND.GloftEPHP.installer;

public final class ErrorStateCodes {
	public static final int codeA = 500;
	public static final int codeB = 501;
	public static final int codeC = 502;
	public static final int codeD = 503;
	public static final int codeE = 504;
	public static final int codeF = 505;
	public static final int codeG = 506;
	public static final int codeH = 507;
	public static final int codeI = 508;
	public static final int codeJ = 509;
	public static final int codeK = 510;
	public static final int codeL = 511;
	public static final int codeM = 512;
	public static final int codeN = 513;
	public static final int codeO = 514;
	public static final int codeP = 515;
	public static final int codeQ = 516;
	public static final int codeR = 517;
}
