/*
 * Declares the strategy that builds a Configuration from a SaveFile, an Android Context and a
 * string-to-string ask map.
 */
package com.jaldara.lib.savefile.creator;

import android.content.Context;

import com.jaldara.lib.savefile.domain.Configuration;
import com.jaldara.lib.savefile.domain.SaveFile;

import java.util.HashMap;

public interface ConfigurationCreator {
	Configuration createConfig(SaveFile sf, Context context, HashMap<String, String> askMap);
}
