/*
 * Field annotation kept at runtime that names the key of the value for that field.
 */
package com.jaldara.lib.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(value = { ElementType.FIELD })
public @interface BundleInject {

	/**
	 * 值的Key名
	 */
	String name();
}
