/*
 * Callback for the loaded download records, or for a failed load.
 */
package com.jaldara.lib.manager.db;

import com.jaldara.lib.datainterface.domain.Downloadable;

import java.util.List;

public interface DatabaseLoadListener {

	void onLoaded(List<Downloadable> datas);

	void onError();
}
