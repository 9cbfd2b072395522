package com.jaldara.lib.manager.creator;

import com.jaldara.lib.datainterface.domain.Downloadable;

/**
 * An item's file: its own directory (named after its package) under the base, and the file name
 * of its URL, extension kept.
 */
public class SavePathCreatorImpl implements SavePathCreator {

	@Override
	public String getSavePath(String basePath, Downloadable item) throws Exception {
		String path = item.getDownloadPath();
		int query = path.indexOf('?');
		if (query >= 0) {
			path = path.substring(0, query);
		}
		// basePath is joined as is, so it must end with a separator. Base "/d/", tag "pkg" and
		// path "a/b.apk?x=1" give "/d/pkg/b.apk".
		return basePath + item.getTagName() + "/" + path.substring(path.lastIndexOf('/') + 1);
	}
}
