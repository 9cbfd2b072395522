/*
 * Writes the user's payment choices to the billing preferences file, whose name comes from a
 * string resource through StringEncrypter; each setter commits synchronously.
 */
package com.solsatra.android.GAND.GloftEPHP.billing.common;

import android.content.SharedPreferences;

import com.solsatra.android.GAND.GloftEPHP.GLUtils.SUtils;

/** The user's payment choices, kept in the billing prefs. */
public class LManager {
    private static SharedPreferences getPrefs() {
        // Mode 0 is Context.MODE_PRIVATE; InAppBilling opens the same file from the same resource,
        // so both classes share its keys.
        return SUtils.getContext().getSharedPreferences(StringEncrypter.getString(2131034365), 0);
    }

    public static void AddNewCreditCard() {
        getPrefs().edit().putBoolean("new_card", true).commit();
    }

    /**
     * InAppBillingActivity writes 0 here after a delivered purchase.
     */
    public static void SaveUserPaymentType(int type) {
        getPrefs().edit().putInt("payment_type", type).commit();
    }
}
