/*
 * Declares a strategy that builds a file name from caller-supplied arguments.
 */
package com.jaldara.lib.savefile.creator;

public interface FileNameCreator {

	/**
	 * 创建文件名
	 */
	public String createName(Object... objects);

}
