/*
 * Empty package-private final class with no members or state.
 */
package com.solsatra.android.GAND.GloftEPHP;

final class UnusedHolder {
}
