/*
 * Works out where a download item is saved under a base path.
 */
package com.jaldara.lib.manager.creator;

import com.jaldara.lib.datainterface.domain.Downloadable;

public interface SavePathCreator {

	String getSavePath(String basePath, Downloadable item) throws Exception;
}
