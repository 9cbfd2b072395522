/*
 * Converts a value toward the target class; the map may carry options.
 */
package com.jaldara.lib.common.beanutils.convert;

import java.util.Map;

public interface Converter {

	public Object convert(Class clazz, Object value,Map<String, Object> data);
}
