package com.jaldara.lib.network;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * Builds the HTTP request of an {@link ExecuteRequest}, reads its answer and reports to its
 * listener; {@link HttpAsyncTask} calls it.
 */
public interface HttpHandler {

	HttpUriRequest processRequest(ExecuteRequest request, HttpAsyncTask httpAsyncTask);

	Integer processResponse(HttpResponse httpResponse, ExecuteRequest httpRequest, HttpAsyncTask httpAsyncTask);

	void requestCanceled(ExecuteRequest httpRequest);

	void processResult(ExecuteRequest httpRequest, Integer obj, Throwable e);

	void processProgress(ExecuteRequest httpRequest, Integer... values);

	void requestPrepare(ExecuteRequest httpRequest);
}
