package com.jaldara.lib.savefile.utils;

import com.jaldara.lib.common.security.Base;

/**
 * The library's Base64 for save files; null in gives null out.
 */
public class Base64 {

	private Base64() {
	}

	public static byte[] decode(String text) {
		return text == null ? null : Base.decode(text);
	}

	public static String encode(byte[] data) {
		return data == null ? null : Base.encode(data);
	}
}
