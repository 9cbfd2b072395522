package com.jaldara.lib.manager.checker;

import android.content.Context;

import com.jaldara.lib.datainterface.domain.Downloadable;

public interface DownloadChecker {

	/** null when the download can start. */
	CheckErrorStatus check(Context context, Downloadable item);
}
