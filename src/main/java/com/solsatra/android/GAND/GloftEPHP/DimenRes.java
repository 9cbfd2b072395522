/*
 * Holds five int constants named for dimension resources, each one a compile-time constant.
 */
package com.solsatra.android.GAND.GloftEPHP;

public final class DimenRes {
    public static final int DIMEN_7F070000 = 2131165184;
    public static final int DIMEN_7F070001 = 2131165185;
    public static final int DIMEN_7F070003 = 2131165187;
    public static final int DIMEN_7F070004 = 2131165188;
    /**
     * Listed last, but its value falls between those of DIMEN_7F070001 and DIMEN_7F070003.
     */
    public static final int DIMEN_7F070002 = 2131165186;
}
