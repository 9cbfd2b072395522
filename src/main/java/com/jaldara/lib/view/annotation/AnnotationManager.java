/*
 * Static registry of annotation parsers keyed by negative type codes. VIEW and INJECT get a parser
 * when the class loads and BUNDLE gets none, so getParser(BUNDLE) returns null. parse runs only
 * the INJECT parser and logs any failure instead of throwing it.
 */
package com.jaldara.lib.view.annotation;

import android.util.SparseArray;

import com.jaldara.lib.view.annotation.parser.AnnotationParser;
import com.jaldara.lib.view.annotation.parser.impl.AnnotationInjectParser;
import com.jaldara.lib.view.annotation.parser.impl.AnnotationViewParser;

public class AnnotationManager {

	public static final int VIEW = -1, BUNDLE = -2, INJECT = -3;
	
	private static final SparseArray<AnnotationParser> PARSER = new SparseArray<AnnotationParser>();
	
	static {
		PARSER.put(VIEW, new AnnotationViewParser());
		PARSER.put(INJECT, new AnnotationInjectParser());
	}
	
	public static void parse(Object object) {
		try {
			AnnotationParser parser = getParser(INJECT);
			parser.parse(object);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	public static AnnotationParser getParser(int type) {
		return PARSER.get(type);
	}
	
}
