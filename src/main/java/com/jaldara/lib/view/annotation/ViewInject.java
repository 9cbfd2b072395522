/*
 * Field annotation kept at runtime that carries a view id plus optional click method names, a text
 * id, visibility, an image id and listeners; the string options default to empty and the int
 * options to -1.
 */
package com.jaldara.lib.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(value = { ElementType.FIELD })
public @interface ViewInject {

	/**
	 * 控件Id值
	 */
	int id();

	/**
	 * 点击回调函数名，该方法必须为无参数的public方法
	 */
	String clickMethod() default "";
	
	String onItemClickMethod() default "";

	/**
	 * 设置控件文本
	 */
	int textId() default -1;

	int visible() default -1;

	int imgId() default -1;
	
	String listeners() default "";
}
