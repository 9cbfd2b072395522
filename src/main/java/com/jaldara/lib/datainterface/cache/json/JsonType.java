/*
 * Declares the operations of a named-record JSON cache that JsonCacheControler implements. They
 * locate and load the store, and remove, upsert, list, test and prepend records chosen by a
 * JsonCache matcher.
 */
package com.jaldara.lib.datainterface.cache.json;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

public interface JsonType {
	public final String evaluationGame = "evaluationGame".intern();

	public String getJsonPath(Context context);

	public JSONObject getJson(Context context);

	public void removeCacheObject(Context context, String name,JsonCache value);

	public void setCacheObject(Context context, String name,JsonCache value);

	public List<Object> getCacheObjects(Context context, String name,JsonCache value);
	
	public boolean isMatch(Context context,String name,JsonCache value);
	
	public void pushCacheObject(Context context,String name,JsonCache value,boolean isstep);
}
