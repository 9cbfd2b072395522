/*
 * Declares an empty package-private class with no members.
 */
package com.solsatra.android.GAND.GloftEPHP;

final class EmptyHolder2
{
}
