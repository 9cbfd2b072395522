package com.jaldara.lib.manager.checker;

/**
 * Why a download cannot start; the ordinal is sent as the status code.
 */
public enum CheckErrorStatus {
	NETWORK_DISABLE, NETWORK_GPRS, SDCARD_UNMOUNTED, SDCARD_UNENOUGH, REQUIRED_GOOGLEPLAY, REQUIRED_ACCOUNT_GOOGLE, REQUIRED_BACKGROUNDDATA
}
