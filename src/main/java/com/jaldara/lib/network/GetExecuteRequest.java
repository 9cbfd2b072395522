/*
 * A request that carries only its URL, set at construction.
 */
package com.jaldara.lib.network;

public class GetExecuteRequest extends ExecuteRequest {

	public GetExecuteRequest(String url) {
		setUrl(url);
	}
}
