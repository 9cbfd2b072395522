/*
 * Lets a caller ask whether something is currently scrolling.
 */
package com.jaldara.lib.common.utils;

public interface ScrollCallback {

	boolean isScrolling();
}
