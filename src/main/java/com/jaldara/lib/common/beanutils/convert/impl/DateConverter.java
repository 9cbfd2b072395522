/*
 * Formats a Date as a String, or parses text into a Date, with SimpleDateFormat. Other targets
 * give null, and failures become RuntimeException.
 */
package com.jaldara.lib.common.beanutils.convert.impl;

import com.jaldara.lib.common.beanutils.convert.Converter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class DateConverter implements Converter{

	@SuppressWarnings("unchecked")
	@Override
	public Object convert(Class clazz, Object value, Map<String,Object> data) {
		try {
			String pattern = "yyyy-M-d H:m:s";
			// A non-empty data map can replace the default through its "pattern" entry.
			if(data != null && data.size() > 0){
				String str = (String)data.get("pattern");
				if(str != null){
					pattern = str;
				}
			}
			SimpleDateFormat sf = new SimpleDateFormat(pattern);
			return (clazz == String.class) ? sf.format(value) : (clazz == Date.class ? sf.parse(String.valueOf(value)) : null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

}
