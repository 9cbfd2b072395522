/*
 * Hash and cipher helpers: MD5 hex digests are computed here, while byte encryption and decryption
 * are delegated to SaveFileUtils.
 */
package com.jaldara.lib.common.security;

import com.jaldara.lib.savefile.utils.SaveFileUtils;

import java.security.MessageDigest;

public class SecurityUtils {

	private SecurityUtils() {
	}

	public static String getMd5(String text) {
		return getMd5(text, "UTF-8");
	}

	/** The lower-case hex MD5 of the text in the charset. */
	public static String getMd5(String text, String charset) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(charset))) {
				// OR-ing with 0x100 forces three hex digits, so substring(1) keeps a zero-padded
				// pair: byte 0x0a gives "10a", then "0a".
				hex.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
			}
			return hex.toString();
		} catch (Exception e) {
			// An unknown charset, a missing MD5 provider and a null text all surface as an
			// unchecked IllegalStateException.
			throw new IllegalStateException(e);
		}
	}

	public static byte[] encrypt(byte[] data) {
		return SaveFileUtils.encrypt(data);
	}

	public static byte[] decrypt(byte[] data) {
		return SaveFileUtils.decrypt(data);
	}
}
