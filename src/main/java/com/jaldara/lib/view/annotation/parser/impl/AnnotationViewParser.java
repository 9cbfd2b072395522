/*
 * Injects views into the ViewInject fields of an object that can find views by id, walking its
 * class and each superclass up to Object. For each field it stores the found view, even when null.
 * For a non-null view it then binds click and item-click handlers to the object's named methods,
 * applies text, visibility and image resources, and passes the object to setters named in
 * listeners. An exception on one field is printed, and the remaining fields are still handled.
 */
package com.jaldara.lib.view.annotation.parser.impl;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldara.lib.view.annotation.ViewInject;
import com.jaldara.lib.view.annotation.ViewInjectable;
import com.jaldara.lib.view.annotation.parser.AnnotationParser;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Sets each {@link ViewInject} field of a {@link ViewInjectable} to its view, and wires what the
 * annotation names: the click and item-click methods, the text, visibility and image, the listeners
 * the object implements.
 */
public class AnnotationViewParser implements AnnotationParser {

	public AnnotationViewParser() {
	}

	@Override
	public void parse(Object injectable) {
		if (!(injectable instanceof ViewInjectable)) {
			return;
		}
		ViewInjectable owner = (ViewInjectable) injectable;
		for (Class<?> c = injectable.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject == null) {
					continue;
				}
				try {
					View view = owner.findView(inject.id());
					field.setAccessible(true);
					// The field is set even when findView returns null, which overwrites any
					// earlier value with null.
					field.set(injectable, view);
					if (view != null) {
						wire(injectable, view, inject);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	private static void wire(final Object owner, View view, ViewInject inject) throws Exception {
		if (inject.clickMethod().length() > 0) {
			// getMethod finds only public methods with no parameters on the object's runtime
			// class; a missing one throws and skips the rest of the wiring for this field.
			final Method method = owner.getClass().getMethod(inject.clickMethod());
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					invoke(method, owner);
				}
			});
		}
		if (inject.onItemClickMethod().length() > 0) {
			// The item-click method must be public and take (AdapterView, View, int, long), and
			// the view must be an AdapterView or the cast throws.
			final Method method = owner.getClass().getMethod(inject.onItemClickMethod(), AdapterView.class,
					View.class, int.class, long.class);
			((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					invoke(method, owner, parent, v, position, id);
				}
			});
		}
		// -1 means the option is not set, so text, visibility and image are changed only when
		// given.
		if (inject.textId() != -1) {
			((TextView) view).setText(inject.textId());
		}
		if (inject.visible() != -1) {
			view.setVisibility(inject.visible());
		}
		if (inject.imgId() != -1) {
			((ImageView) view).setImageResource(inject.imgId());
		}
		// listeners is a comma-separated list of suffixes: for "OnTouchListener", the first public
		// setOnTouchListener whose single parameter type accepts the object is called with it.
		// Blank items are skipped, and a name with no match does nothing.
		for (String name : inject.listeners().split(",")) {
			name = name.trim();
			if (name.length() == 0) {
				continue;
			}
			for (Method setter : view.getClass().getMethods()) {
				Class<?>[] types = setter.getParameterTypes();
				if (setter.getName().equals("set" + name) && types.length == 1 && types[0].isInstance(owner)) {
					setter.invoke(view, owner);
					break;
				}
			}
		}
	}

	/**
	 * Reflection errors from a handler, including exceptions the handler throws, are printed and
	 * not passed on to the view.
	 */
	private static void invoke(Method method, Object owner, Object... args) {
		try {
			method.invoke(owner, args);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
