package com.jaldara.lib.network;

import com.jaldara.lib.common.utils.DataListener;

import java.util.HashMap;

/**
 * One request to the market server: its URL, its listener, what the caller hands in (in-extends:
 * the bean class, the count tag, the charset …) and what the handler hands out (out-extends: the
 * answer, the beans, the exception …).
 */
public abstract class ExecuteRequest {

	private String url;
	private DataListener listener;
	private final HashMap<String, Object> inExtends = new HashMap<String, Object>();
	private final HashMap<String, Object> outExtends = new HashMap<String, Object>();

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public DataListener getListener() {
		return listener;
	}

	public void setListener(DataListener listener) {
		this.listener = listener;
	}

	public void putInExtends(String name, Object value) {
		inExtends.put(name, value);
	}

	public Object getInExtends(String name) {
		return inExtends.get(name);
	}

	public void putOutExtends(String name, Object value) {
		outExtends.put(name, value);
	}

	public Object getOutExtends(String name) {
		return outExtends.get(name);
	}
}
