/*
 * Turns a value into its String text, or into a Double parsed from that text, e.g. "2.5" to 2.5;
 * other targets give null.
 */
package com.jaldara.lib.common.beanutils.convert.impl;

import com.jaldara.lib.common.beanutils.convert.Converter;

import java.util.Map;

public class DoubleConverter implements Converter{

	@SuppressWarnings("unchecked")
	@Override
	public Object convert(Class clazz, Object value, Map<String,Object> data) {
		return clazz == String.class ? String.valueOf(value) : ( (clazz == double.class || clazz == Double.class) ? Double.valueOf(String.valueOf(value)) : null );
	}

}
