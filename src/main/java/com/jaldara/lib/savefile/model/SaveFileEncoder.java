/*
 * Declares a single encode operation that takes model options, a SaveFile, an Android Context, a
 * listener and a controller.
 */
package com.jaldara.lib.savefile.model;

import android.content.Context;

import com.jaldara.lib.savefile.domain.SaveFile;
import com.jaldara.lib.savefile.options.ModelOptions;

/**
 * 存档编码器
 */
public interface SaveFileEncoder {
  public void encode(ModelOptions modelOptions, SaveFile data,Context context,SaveFileEncodelistener dataListener,SaveFileController controller);
}
