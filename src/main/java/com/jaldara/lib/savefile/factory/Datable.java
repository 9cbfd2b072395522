/*
 * Runtime-retained marker for fields that AbstractDatableFactory saves and loads; fields() and
 * dataType() are parallel arrays, so entry i names a member and its row type.
 */
package com.jaldara.lib.savefile.factory;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Datable {
	/**
	 * 复杂对象的成员变量的带标注的变量名
	 * 
	 * @return
	 */
	String[] fields() default {};

	/**
	 * 复杂对象的成员变量的带标注的变量类型
	 * 
	 * @return
	 */
	@SuppressWarnings("rawtypes")
	Class[] dataType() default {};
}
