package com.jaldara.lib.common.utils.bean2view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A bean field shown in the view of the tag.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Viewable {

	String tag();

	AttrType type() default AttrType.TEXT;
}
