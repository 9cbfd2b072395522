/*
 * Supplies a ConfigurationCreator that callers can pass wherever a Configuration is built from a
 * SaveFile, a Context and an ask map.
 */
package com.jaldara.lib.savefile.creator;

import android.content.Context;

import com.jaldara.lib.savefile.domain.Configuration;
import com.jaldara.lib.savefile.domain.SaveFile;

import java.util.HashMap;

public class TitaniumConfigCreator implements ConfigurationCreator {

	@Override
	public Configuration createConfig(SaveFile sf, Context context,
			HashMap<String, String> askMap) {
		// TODO 泰坦尼克游戏包配置实现
		return null;
	}

}
