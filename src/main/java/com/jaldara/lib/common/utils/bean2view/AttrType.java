/*
 * The kinds of attribute a Viewable field can target: TEXT, the default, or SIZE.
 */
package com.jaldara.lib.common.utils.bean2view;

public enum AttrType {
	TEXT, SIZE
}
