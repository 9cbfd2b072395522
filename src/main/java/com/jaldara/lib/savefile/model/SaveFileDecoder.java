/*
 * decode unpacks a save file, reporting through the listener and receiving the controller for its
 * shared flags. loadConfig reads only a path's Configuration and is what the controller's scans
 * call.
 */
package com.jaldara.lib.savefile.model;

import android.content.Context;

import com.jaldara.lib.savefile.domain.Configuration;
import com.jaldara.lib.savefile.domain.SaveFile;
import com.jaldara.lib.savefile.options.ModelOptions;

import java.io.IOException;

public interface SaveFileDecoder {

	public void decode(ModelOptions options, SaveFile file, Context context,
			SaveFileDecodelistener dataListener, SaveFileController controller);

	public Configuration loadConfig(ModelOptions options, String path)
			throws IOException;

}
