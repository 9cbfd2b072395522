/*
 * Empty public final class with no members or state.
 */
package com.solsatra.android.GAND.GloftEPHP;

public final class EmptyHolder{
}
