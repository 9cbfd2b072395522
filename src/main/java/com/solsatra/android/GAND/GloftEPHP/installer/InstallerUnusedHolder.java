/*
 * Declares an empty public final class with no fields, constructors or methods.
 */
package com.solsatra.android.GAND.GloftEPHP.installer;

public final class InstallerUnusedHolder {
}
