/*
 * Reads the Inject annotation on an object's class and passes the object to the registered parser
 * of each type it lists; a class without the annotation is left unchanged.
 */
package com.jaldara.lib.view.annotation.parser.impl;

import com.jaldara.lib.view.annotation.AnnotationManager;
import com.jaldara.lib.view.annotation.Inject;
import com.jaldara.lib.view.annotation.parser.AnnotationParser;

/**
 * Runs the parsers of the types an object's {@link Inject} names.
 */
public class AnnotationInjectParser implements AnnotationParser {

	public AnnotationInjectParser() {
	}

	@Override
	public void parse(Object injectable) {
		Inject inject = injectable.getClass().getAnnotation(Inject.class);
		if (inject == null) {
			return;
		}
		for (int type : inject.types()) {
			AnnotationParser parser = AnnotationManager.getParser(type);
			// INJECT is skipped so this parser never calls itself, and types with no registered
			// parser are ignored.
			if (type != AnnotationManager.INJECT && parser != null) {
				parser.parse(injectable);
			}
		}
	}
}
