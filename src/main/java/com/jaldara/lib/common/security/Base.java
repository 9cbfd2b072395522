/*
 * Thin wrapper over Android Base64 with DEFAULT flags, so encoded text is padded and broken into
 * lines.
 */
package com.jaldara.lib.common.security;

import android.util.Base64;

public class Base {

	private Base() {
	}

	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.DEFAULT);
	}

	public static byte[] decode(String text) {
		return Base64.decode(text, Base64.DEFAULT);
	}
}
