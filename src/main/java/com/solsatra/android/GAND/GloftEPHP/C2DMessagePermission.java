/*
 * Holds the app-specific C2D message permission name as a constant.
 */
package com.solsatra.android.GAND.GloftEPHP;

public final class C2DMessagePermission
{
    public static final String C2D_MESSAGE_PERMISSION = "com.solsatra.android.GAND.GloftEPHP.permission.C2D_MESSAGE";
}
