/*
 * Lists three share type codes as int constants with values 1, 8 and 10.
 */
package com.meltavex.mobile.rmsdk.share;

/**
 * 用户分享的类型
 */
public final class ShareTypes {
    public static final int SHARE_TYPE_1 = 1;
    public static final int SHARE_TYPE_2 = 8;
    public static final int SHARE_TYPE_3 = 10;
}
