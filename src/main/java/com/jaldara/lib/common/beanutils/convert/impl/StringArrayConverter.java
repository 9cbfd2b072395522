/*
 * Turns a value into a String[]. A String[] is returned as is. Any other object array is copied
 * element by element through String.valueOf, so a null element becomes "null".
 */
package com.jaldara.lib.common.beanutils.convert.impl;

import com.jaldara.lib.common.beanutils.convert.Converter;

import java.util.Map;

public class StringArrayConverter implements Converter {
	@Override
	public Object convert(Class clazz, Object value, Map<String, Object> data) {
		if (value instanceof String[]) {
			return value;
		}
		// Precondition: value is an Object array; null or any other type throws here.
		Object[] values = (Object[]) value;
		String[] strings = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			strings[i] = String.valueOf(values[i]);
		}
		return strings;
	}
}
