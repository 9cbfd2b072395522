/*
 * Implements ProguardHandler by ignoring the key and returning a new random UUID string from
 * encode, so the same key gives a different value on every call. decode returns null for any
 * value.
 */
package com.jaldara.lib.savefile.proguard.impl;

import com.jaldara.lib.savefile.proguard.ProguardHandler;

import java.util.UUID;

/**
 * 
 * 随机加密处理
 * 
 *
 */
public class RandomProguardHandler implements ProguardHandler {

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.jaldara.lib.savefile.proguard.ProguardHandler#encode(java.lang.String
	 * )
	 */
	@Override
	public String encode(String key) {
		return UUID.randomUUID().toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.jaldara.lib.savefile.proguard.ProguardHandler#decode(java.lang.String
	 * )
	 */
	@Override
	public String decode(String value) {
		return null;
	}

}
