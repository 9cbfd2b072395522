/*
 * Class annotation kept at runtime that carries an array of int type codes, readable through
 * reflection.
 */
package com.jaldara.lib.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 自动依赖注入
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(value = { ElementType.TYPE })
public @interface Inject {

	int[] types();
}
