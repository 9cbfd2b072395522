/*
 * Caches the getter and setter methods of one class and reads or writes one bean object through
 * them. With init true, the constructor fills both maps up front and later misses are final. With
 * init false, the maps start null and fill per field on the first push or pop. copyFrom chains pop
 * on the source into push here, so values pass through the shared converters.
 */
package com.jaldara.lib.common.beanutils.domain;

import com.jaldara.lib.common.beanutils.BeanUtils;
import com.jaldara.lib.common.beanutils.convert.Converter;
import com.jaldara.lib.common.beanutils.exception.FieldException;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Set;

@SuppressWarnings("unchecked")
public class BeanPropertiesDescriptor {

	private Class                       clazz;
	private HashMap<String, Method>  setter;
	private HashMap<String, Method>  getter;
	private String[]                    properties;
	/**
	 * True only when the constructor filled the maps; after that, a field missing from them is
	 * never looked up.
	 */
	private boolean                     isInit;
	private Object                      bean;

	public BeanPropertiesDescriptor(Class clazz, boolean init) {
		this.clazz = clazz;
		if (init) {
			this.setter = new HashMap<String, Method>();
			this.getter = new HashMap<String, Method>();
			properties = getAllPropertiesName();
			for (int i = 0; properties != null && i < properties.length; i++) {
				String fieldName = properties[i];
				Method getterMethod = BeanUtils.findGetter(fieldName, clazz);
				Method setterMethod = BeanUtils.findSetter(fieldName, clazz);
				getter.put(fieldName, getterMethod);
				setter.put(fieldName, setterMethod);

			}
			// Set only after the loop, because the earlier getAllPropertiesName call must take the
			// reflection path while this is still false.
			this.isInit = true;
		}

	}

	public BeanPropertiesDescriptor(Object bean, boolean init) {
		this(bean.getClass(), init);
		this.bean = bean;
	}

	/**
	 * Needs the getter map to hold the field, which means init true or an earlier pop of that
	 * field.
	 */
	public boolean isArray(String field) {
		Method method = getter.get(field);
		Class clazz = method.getReturnType();
		return clazz.isArray();
	}

	public void push(String field, Object value) throws FieldException {
		if (setter == null) {
			setter = new HashMap<String, Method>();
		}

		Method method = findMethod(field, true);
		if (method == null) {
			throw new FieldException("set FieldException");
		}
		try {
			Class type = method.getParameterTypes()[0];
			Converter converter = BeanUtils.getConverter(type);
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

	public Object pop(String field) throws FieldException {
		if (getter == null) {
			getter = new HashMap<String, Method>();
		}
		Method method = findMethod(field, false);
		if (method == null) {
			throw new FieldException("get FieldException");
		}
		try {
			return method.invoke(bean);
		} catch (Exception e) {
			throw new FieldException("get FieldException");
		}
	}

	private Method findMethod(String field, boolean isPush) {
		HashMap<String, Method> map = getter;
		if (isPush) {
			map = setter;
		}
		Method method = map.get(field);
		if (method == null) {
			if (!isInit) {
				if (isPush) {
					method = BeanUtils.findSetter(field, clazz);
				} else {
					method = BeanUtils.findGetter(field, clazz);
				}
				// A lookup that finds nothing stores null, and the next call treats that as a miss
				// and looks the field up again.
				map.put(field, method);
			}
		}
		return method;
	}

	public boolean isProperties(String fieldName) {
		return setter.containsKey(fieldName);
	}

	public void updateBean(Object bean) {
		this.bean = bean;
	}

	/**
	 * 获取所有的属性名称
	 */
	public String[] getAllPropertiesName() {
		if (isInit) {
			// The setter keys hold every property found at init, including read-only ones mapped
			// to null.
			Set<String> set = setter.keySet();
			return set.toArray(new String[] {});
		} else {
			return BeanUtils.findAllProperties(this.clazz, new String[] {}).toArray(new String[] {});
		}
	}

	/**
	 * Both maps must exist. After release with init true, push and pop find no methods and throw.
	 */
	public void release() {
		setter.clear();
		getter.clear();
		bean = null;
	}

	/**
	 * 将另一个对象的属性值拷贝到本对象中
	 * 
	 * @param src
	 *            :源对象
	 * @throws FieldException
	 */
	public void copyFrom(BeanPropertiesDescriptor src) throws Exception {
		// A property that this side cannot set stops the copy with a FieldException from push.
		for (String property : properties != null ? properties : getAllPropertiesName()) {
			this.push(property, src.pop(property));
		}
	}
}
