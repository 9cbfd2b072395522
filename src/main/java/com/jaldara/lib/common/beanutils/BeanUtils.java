/*
 * Reads and writes JavaBean properties by reflection, matching public get/set methods by names
 * built from a property name. A write finds the setter, picks a converter from a shared static map
 * keyed by the setter's parameter type, and invokes the setter with the converted value. Property
 * listing scans public no-argument get methods, and mapProperties uses that list to flatten a bean
 * into a string map.
 */
package com.jaldara.lib.common.beanutils;

import com.jaldara.lib.common.beanutils.annotation.Bean;
import com.jaldara.lib.common.beanutils.convert.Converter;
import com.jaldara.lib.common.beanutils.convert.impl.DateConverter;
import com.jaldara.lib.common.beanutils.convert.impl.DoubleConverter;
import com.jaldara.lib.common.beanutils.convert.impl.FloatConverter;
import com.jaldara.lib.common.beanutils.convert.impl.IntegerConverter;
import com.jaldara.lib.common.beanutils.convert.impl.LongConverter;
import com.jaldara.lib.common.beanutils.convert.impl.StringArrayConverter;
import com.jaldara.lib.common.beanutils.exception.FieldException;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BeanUtils {

	/**
	 * Shared by every caller and keyed by exact class, so primitive and wrapper types each need
	 * their own entry even when they share one converter instance.
	 */
	private static final Map<Class, Converter> convertMap;
	static {
		convertMap = new HashMap<Class, Converter>();
		IntegerConverter ic = new IntegerConverter();
		DoubleConverter dc = new DoubleConverter();
		FloatConverter fc = new FloatConverter();
		LongConverter lc = new LongConverter();
		convertMap.put(int.class, ic);
		convertMap.put(Integer.class, ic);
		convertMap.put(Date.class, new DateConverter());
		convertMap.put(double.class, dc);
		convertMap.put(Double.class, dc);
		convertMap.put(float.class, fc);
		convertMap.put(Float.class, fc);
		convertMap.put(String[].class, new StringArrayConverter());
		convertMap.put(Long.class, lc);
		convertMap.put(long.class, lc);

	}

	public static Method findGetter(String field, Class clazz) {
		return findMethod(field, clazz, false);
	}

	/**
	 * The converter is chosen by the setter's first parameter type, e.g. an int setter gets
	 * IntegerConverter.convert(int.class, "7", null), which is Integer 7. Types with no converter
	 * get the value unchanged. Any failure, such as a bad number string, is printed and rethrown
	 * as FieldException.
	 */
	public static void pushValue(String field, Object value, Object bean) throws FieldException {
		Method method = findSetter(field, bean.getClass());
		if (method == null) {
			throw new FieldException("set FieldException:" + field);
		}
		try {
			Class type = method.getParameterTypes()[0];
			Converter converter = getConverter(type);
			Object pushValue = value;
			if (converter != null) {
				pushValue = converter.convert(type, value, null);
			}
			method.invoke(bean, pushValue);
		} catch (Exception e) {
			e.printStackTrace();
			throw new FieldException(e);
		}
	}

	/**
	 * The getter must exist, because the result of findGetter is used without a null check; value
	 * is the object the getter is invoked on.
	 */
	public static Object getValue(String field, Class clazz, Object value) throws Exception {
		Method method = findGetter(field, clazz);
		method.setAccessible(true);
		return method.invoke(value);
	}

	public static Class findPropertiesType(Class clazz, String field) {
		Method method = findGetter(field, clazz);
		return method.getReturnType();
	}

	public static Converter getConverter(Class clazz) {
		return convertMap.get(clazz);
	}

	public static Method findSetter(String field, Class clazz) {
		return findMethod(field, clazz, true);
	}

	/**
	 * Matches by name only and returns the first public method, inherited ones included, whose
	 * name equals the built accessor name, whatever its parameters. getMethods has no fixed order,
	 * so either of two overloads may match.
	 */
	public static Method findMethod(String field, Class clazz, boolean isSet) {
		Method[] methods = clazz.getMethods();
		for (int i = 0; methods != null && i < methods.length; i++) {
			Method method = methods[i];
			if (method.getName().equals(parseFieldName(field, isSet))) {
				return method;
			}
		}
		return null;
	}

	/**
	 * Changes the shared map, so the converter applies to every later pushValue and descriptor
	 * push; registering a type again replaces its converter.
	 */
	public static void registerConverter(Class clazz, Converter converter) {
		convertMap.put(clazz, converter);
	}

	public static void disregisterConverter(Class clazz) {
		convertMap.remove(clazz);
	}

	public static boolean isUpperCase(char c) {
		return c >= 'A' && c <= 'Z';
	}

	/**
	 * The field needs at least two characters, since charAt(1) is read. Two leading capitals keep
	 * the name as it is ("URL" gives "getURL"); otherwise the first letter is raised ("name" gives
	 * "setName").
	 */
	public static String parseFieldName(String field, boolean isSet) {
		String prefix = "get";
		if (isSet) {
			prefix = "set";
		}

		return isUpperCase(field.charAt(0)) && isUpperCase(field.charAt(1)) ? prefix + field : prefix + upCaseFieldName(field);
	}

	/**
	 * The handler decides for each getter whether it is kept; the "class" property from getClass
	 * is always dropped, and a repeated name is kept once.
	 */
	public static List<String> findAllProperties(Class clazz, BeanUtilsHandler handler) {
		Method[] methods = clazz.getMethods();
		List<String> properties = new ArrayList<String>();
		for (int i = 0; methods != null && i < methods.length; i++) {
			Method method = methods[i];
			String methodName = method.getName();
			if (isBeanGetMethod(methodName) && method.getParameterTypes().length == 0) {
				String fieldName = gitFieldName(methodName);
				if (!fieldName.equals("class") && handler.confim(method) && !properties.contains(fieldName)) {
					properties.add(fieldName);
				}
			}
		}
		return properties;
	}

	private static boolean isBeanGetMethod(String methodName) {
		return methodName.startsWith("get") && methodName.length() > 3;

	}

	/**
	 * 从javabean中找出所有的属性
	 */
	public static List<String> findAllProperties(Class clazz, String[] excludes) {
		Method[] methods = clazz.getMethods();
		List<String> properties = new ArrayList<String>();
		for (int i = 0; methods != null && i < methods.length; i++) {
			Method method = methods[i];
			String methodName = method.getName();
			if (isBeanGetMethod(methodName) && method.getParameterTypes().length == 0) {
				String fieldName = gitFieldName(methodName);
				if (!fieldName.equals("class") && !isInExcludes(fieldName, excludes) && !properties.contains(fieldName)) {
					properties.add(fieldName);
				}
			}
		}
		return properties;
	}

	public static boolean isInExcludes(String value, String[] excludes) {
		if (excludes == null || excludes.length == 0) {
			return false;
		}
		for (String exclude : excludes) {
			if (exclude.equals(value)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Reverses parseFieldName: "getName" gives "name", "getURL" keeps "URL", and a one-letter rest
	 * such as "getX" gives "x".
	 */
	public static String gitFieldName(String methodName) {
		String fieldName = methodName.substring(3);
		// keep names like "URL" as they are, lower the first letter otherwise
		if (fieldName.length() < 2 || !isUpperCase(fieldName.charAt(1))) {
			fieldName = lowerCaseFieldName(fieldName);
		}
		return fieldName;
	}

	public static boolean isBeanSetMethod(String methodName) {
		return methodName.startsWith("set");
	}

	/**
	 * Subtracts 32, the ASCII distance between 'a' and 'A', so 'n' (110) becomes 'N' (78).
	 */
	public static String upCaseFieldName(String field) {
		char c = field.charAt(0);
		return (char) (c - 32) + field.substring(1);
	}

	public static String lowerCaseFieldName(String field) {
		char c = field.charAt(0);
		return (char) (c + 32) + field.substring(1);
	}

	public static HashMap<String, String> mapProperties(Object bean, String[] excludes) throws FieldException {
		try {
			HashMap<String, String> data = new HashMap<String, String>();
			Class clazz = bean.getClass();
			List<String> list = BeanUtils.findAllProperties(clazz, excludes);
			for (String fieldName : list) {
				Method method = BeanUtils.findGetter(fieldName, clazz);
				Object value = method.invoke(bean);
				if (value != null) {
					if (method.isAnnotationPresent(Bean.class)) {
						data.putAll(mapProperties(value, excludes));
					} else {
						data.put(fieldName, String.valueOf(value));
					}
				}
			}
			return data;
		} catch (Exception e) {
			throw new FieldException(e.getMessage(), e);
		}
	}
}
