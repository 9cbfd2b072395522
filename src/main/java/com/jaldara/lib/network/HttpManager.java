/*
 * Picks a handler by type and starts an HttpAsyncTask with it, returning the task so the caller
 * can abort it.
 */
package com.jaldara.lib.network;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class HttpManager {

	private HttpManager() {
	}

	/** Starts the request: type -1 a GET of XML, -3 a POST. */
	public static HttpAsyncTask execute(int type, ExecuteRequest request) {
		HttpHandler handler;
		if (type == NetworkConstants.HTTP_TYPE_XML) {
			// The XML type keeps the POST handler's response handling but builds a plain GET of
			// the request URL instead.
			handler = new PostHttpResponseHandler() {
				@Override
				public HttpUriRequest processRequest(ExecuteRequest request, HttpAsyncTask httpAsyncTask) {
					return new HttpGet(request.getUrl());
				}
			};
		} else {
			handler = new PostHttpResponseHandler();
		}
		HttpAsyncTask task = new HttpAsyncTask(request, handler);
		task.execute();
		return task;
	}
}
