/*
 * Callbacks an encoder reports to: packing progress, config setup, an integer error code,
 * completion with the SaveFile, and cancellation.
 */
package com.jaldara.lib.savefile.model;

import com.jaldara.lib.savefile.domain.SaveFile;

public interface SaveFileEncodelistener {
	
	public void onPacking(long total,long progress);
	
	public void onInitConfig();
	
	public void onError(int code);
	
	public void onComplete(SaveFile file);
	
	public void onCancel();

}
