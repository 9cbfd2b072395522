/*
 * Object that hands out a single value through getValue.
 */
package com.jaldara.lib.view.annotation;

public interface BundleInjectable {
	
	Object getValue();

}
