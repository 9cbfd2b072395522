/*
 * Filter that findAllProperties asks about each candidate getter method.
 */
package com.jaldara.lib.common.beanutils;

import java.lang.reflect.Method;

public interface BeanUtilsHandler {

	public boolean confim(Method method);
}
