/*
 * Turns a value into its String text, or into an Integer parsed from it, e.g. "42" to 42; "4.2"
 * throws NumberFormatException.
 */
package com.jaldara.lib.common.beanutils.convert.impl;

import com.jaldara.lib.common.beanutils.convert.Converter;

import java.util.Map;

public class IntegerConverter implements Converter {

	@SuppressWarnings("unchecked")
	@Override
	public Object convert(Class clazz, Object value, Map<String,Object> data) {
		return clazz == String.class ? String.valueOf(value) : ((clazz == int.class || clazz == Integer.class) ? Integer.valueOf(String.valueOf(value)) : null);
	}
}
