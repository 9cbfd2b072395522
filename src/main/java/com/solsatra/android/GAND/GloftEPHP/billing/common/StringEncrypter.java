package com.solsatra.android.GAND.GloftEPHP.billing.common;

import com.solsatra.android.GAND.GloftEPHP.GLUtils.SUtils;

/** The billing strings; they are kept as plain values (the maker's key is not in the project). */
public class StringEncrypter {
    public static String getString(int resId) {
        return SUtils.getContext().getString(resId);
    }
}
