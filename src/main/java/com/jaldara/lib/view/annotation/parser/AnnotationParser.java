package com.jaldara.lib.view.annotation.parser;

/**
 * 注解解析器<br>
 * 用于解析ViewInjectable的注解部分
 * @see ViewInjectable
 *
 */
public interface AnnotationParser {
	/**
	 * 解析注解
	 * @param injectable
	 * @see ViewInjectable
	 */
	public void parse(Object injectable);
}
