/*
 * Builds the market server's query strings. convertParams joins entries as key=value pairs with &.
 * encodeParams enciphers that string, Base64-encodes it and URL-encodes it under one parameter
 * name. decodeResponse reverses this for answers: Base64 decode, decipher, then read as UTF-8.
 */
package com.jaldara.lib.common.utils;

import com.jaldara.lib.common.security.Base;
import com.jaldara.lib.common.security.SecurityUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * The market server's query string: plain, or enciphered into one parameter; and its enciphered
 * answers.
 */
public class NetworkUtils {

	private NetworkUtils() {
	}

	public static String convertParams(HashMap<String, Object> params) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			// Keys and values are not URL-encoded and appear in HashMap order; a null value is
			// written as "null".
			sb.append(entry.getKey()).append('=').append(entry.getValue());
		}
		return sb.toString();
	}

	public static String encodeParams(String name, HashMap<String, Object> params) {
		try {
			byte[] data = SecurityUtils.encrypt(convertParams(params).getBytes("UTF-8"));
			return name + "=" + URLEncoder.encode(Base.encode(data), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String decodeResponse(String response) {
		try {
			return new String(SecurityUtils.decrypt(Base.decode(response)), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
