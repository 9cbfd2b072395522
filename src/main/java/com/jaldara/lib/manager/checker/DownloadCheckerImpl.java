/*
 * Reports the first failed start check, or null when all pass: a connected non-mobile network, a
 * mounted SD card with room for the item, Google Play and a Google account when the item asks for
 * them, and background data enabled.
 */
package com.jaldara.lib.manager.checker;

import android.accounts.AccountManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jaldara.lib.common.utils.GeneralUtils;
import com.jaldara.lib.datainterface.domain.Downloadable;

/**
 * The start checks of a download, in the order of {@link CheckErrorStatus}.
 */
public class DownloadCheckerImpl implements DownloadChecker {

	@Override
	@SuppressWarnings("deprecation")
	public CheckErrorStatus check(Context context, Downloadable item) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		if (network == null || !network.isConnected()) {
			return CheckErrorStatus.NETWORK_DISABLE;
		}
		// A connected mobile network also counts as a failure, so only other network types get
		// past here.
		if (network.getType() == ConnectivityManager.TYPE_MOBILE) {
			return CheckErrorStatus.NETWORK_GPRS;
		}
		if (!GeneralUtils.isSDCardMouted()) {
			return CheckErrorStatus.SDCARD_UNMOUNTED;
		}
		// An item with no size skips the free-space check.
		if (item.getSize() != null && GeneralUtils.getAvailableExternalMemorySize() < item.getSize()) {
			return CheckErrorStatus.SDCARD_UNENOUGH;
		}
		if (item.getRequireGooglePlay() == 1 && !GeneralUtils.isInstalled(context, "com.android.vending")) {
			return CheckErrorStatus.REQUIRED_GOOGLEPLAY;
		}
		if (item.getRequireLoginAccount() == 1 && AccountManager.get(context).getAccountsByType("com.google").length == 0) {
			return CheckErrorStatus.REQUIRED_ACCOUNT_GOOGLE;
		}
		if (!cm.getBackgroundDataSetting()) {
			return CheckErrorStatus.REQUIRED_BACKGROUNDDATA;
		}
		return null;
	}
}
