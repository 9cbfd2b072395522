/*
 * Callbacks a decoder reports to: progress as total and done counts, the loaded configuration, an
 * integer error code, the finished SaveFile, and cancellation.
 */
package com.jaldara.lib.savefile.model;

import com.jaldara.lib.savefile.domain.Configuration;
import com.jaldara.lib.savefile.domain.SaveFile;

public interface SaveFileDecodelistener {

	public void onUnpacking(long total, long progress);

	public void onLoadConfig(Configuration config);

	public void onError(int code);

	public void onDecodeComplete(SaveFile saveFile);

	public void onCancel();

}
