package com.jaldara.lib.datainterface.cache.json;

import org.json.JSONObject;

public interface JsonCache
{
	/**
	 * The controller picks stored entries only through match.
	 */
	public boolean match(Object value);
	
	public Object getObj();

	/**
	 * Object 转 JSONObject
	 * @return
	 */
	public JSONObject toJson();
	
	/**
	 * JSONObject 转 Object
	 * @param value
	 * @return
	 */
	public Object fromJson(JSONObject value);
}
