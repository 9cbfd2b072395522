/*
 * Decodes Base64 text with android.util.Base64 and its DEFAULT flags.
 */
package com.solsatra.android.GAND.GloftEPHP.billing.common;

public class Base64 {
    public static byte[] decode(String s) {
        return android.util.Base64.decode(s, android.util.Base64.DEFAULT);
    }
}
