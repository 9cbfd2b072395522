/*
 * Turns the manifest JSON into a Mainifest, then checks a GPK file against it by comparing the CRC
 * of its application.apk entry with the manifest's value.
 */
package com.jaldara.lib.gpk.utils;

import android.content.Context;

import com.jaldara.lib.gpk.domain.Mainifest;
import com.jaldara.lib.newgpk.NewZipUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class ParseUtils {

	private ParseUtils() {
	}

	public static Mainifest jsonTransMainifest(String json) throws JSONException {
		JSONObject object = new JSONObject(json);
		Mainifest mainifest = new Mainifest();
		// A null fallback leaves a missing key as null, while optLong gives 0 when crc is absent.
		mainifest.setPackageName(object.optString("packageName", null));
		mainifest.setCopyPath(object.optString("copyPath", null));
		mainifest.setCrc(object.optLong("crc"));
		return mainifest;
	}

	/** 1000 when the GPK's application.apk has the manifest's CRC, else 1002. */
	public static int checkGpk(Context context, Mainifest mainifest, File gpk) {
		return NewZipUtils.getCrcValue(gpk.getAbsolutePath(), "application.apk") == mainifest.getCrc() ? 1000 : 1002;
	}
}
