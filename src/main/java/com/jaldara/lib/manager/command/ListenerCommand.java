/*
 * Runnable that uses reflection to invoke, on the listener, the first method with the given name
 * whose parameters accept the stored arguments; the search walks from the listener's class up
 * through its superclasses, so private and inherited methods count.
 */
package com.jaldara.lib.manager.command;

import java.lang.reflect.Method;

/**
 * Calls a listener's method by name: the one whose parameters take the arguments (null for any
 * object, boxed values for primitives).
 */
public class ListenerCommand implements Runnable {

	private final Object listener;
	private final String methodName;
	private final Object[] args;

	public ListenerCommand(Object listener, String methodName, Object... args) {
		this.listener = listener;
		this.methodName = methodName;
		// A null varargs array is kept as no arguments, so only zero-parameter methods match.
		this.args = args == null ? new Object[0] : args;
	}

	@Override
	public void run() {
		try {
			for (Class<?> c = listener.getClass(); c != null; c = c.getSuperclass()) {
				for (Method method : c.getDeclaredMethods()) {
					if (method.getName().equals(methodName) && accepts(method.getParameterTypes())) {
						method.setAccessible(true);
						method.invoke(listener, args);
						return;
					}
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	private boolean accepts(Class<?>[] types) {
		if (types.length != args.length) {
			return false;
		}
		for (int i = 0; i < types.length; i++) {
			Class<?> type = types[i].isPrimitive() ? box(types[i]) : types[i];
			// A null argument fits any reference parameter but no primitive one, and a boxed value
			// fits its primitive; e.g. args (5, null) match (int, String) but not (int, long) or
			// (long, String).
			if (args[i] == null ? types[i].isPrimitive() : !type.isInstance(args[i])) {
				return false;
			}
		}
		return true;
	}

	private static Class<?> box(Class<?> type) {
		if (type == int.class) return Integer.class;
		if (type == long.class) return Long.class;
		if (type == boolean.class) return Boolean.class;
		if (type == float.class) return Float.class;
		if (type == double.class) return Double.class;
		if (type == short.class) return Short.class;
		if (type == byte.class) return Byte.class;
		return Character.class;
	}
}
