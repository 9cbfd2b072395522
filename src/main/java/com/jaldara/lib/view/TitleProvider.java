/*
 * Supplies a title string for the item at a given position.
 */
package com.jaldara.lib.view;

public interface TitleProvider {
	
	String getTitle(int position);

}
