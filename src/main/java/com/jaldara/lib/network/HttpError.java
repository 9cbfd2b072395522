/*
 * Holds a read-only map from the server error statuses 500 to 505 to their reason phrases; the
 * unmodifiable wrapper keeps callers from changing it.
 */
package com.jaldara.lib.network;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class HttpError {

	/** The HTTP statuses that mean a server error. */
	public static final Map<Integer, String> httpServerErrorDict;

	static {
		Map<Integer, String> dict = new HashMap<Integer, String>();
		dict.put(500, "Internal Server Error");
		dict.put(501, "Not Implemented");
		dict.put(502, "Bad Gateway");
		dict.put(503, "Service Unavailable");
		dict.put(504, "Gateway Timeout");
		dict.put(505, "HTTP Version Not Supported");
		httpServerErrorDict = Collections.unmodifiableMap(dict);
	}

	private HttpError() {
	}
}
