package com.jaldara.lib.datainterface.dao.local;

import com.jaldara.lib.common.security.Base;
import com.jaldara.lib.common.security.SecurityUtils;

import java.io.UnsupportedEncodingException;

/**
 * Converts between plain text and the stored column form. encode takes gbk bytes, encrypts them
 * with SecurityUtils, then applies Base.encode; decode undoes these steps in reverse order.
 */
public class LocalUtils {

	public static String decode(String value)
			throws UnsupportedEncodingException {
		byte[] des = Base.decode(value);
		des = SecurityUtils.decrypt(des);
		return new String(des, LocalDaoConstants.CHARSET);
	}

	public static String encode(String value)
			throws UnsupportedEncodingException {
		byte[] des = value.getBytes(LocalDaoConstants.CHARSET);
		des = SecurityUtils.encrypt(des);
		return Base.encode(des);
	}

}
