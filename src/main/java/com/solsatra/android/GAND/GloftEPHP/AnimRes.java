/*
 * Holds four consecutive int constants, named for animation resources, that other code can use as
 * compile-time constants.
 */
package com.solsatra.android.GAND.GloftEPHP;

public final class AnimRes {
    public static final int ANIM_7F040000 = 2130968576;
    public static final int ANIM_7F040001 = 2130968577;
    public static final int ANIM_7F040002 = 2130968578;
    public static final int ANIM_7F040003 = 2130968579;
}
