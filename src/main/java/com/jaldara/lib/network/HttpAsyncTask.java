/*
 * The handler prepares the request on the calling thread, builds it and reads its answer on the
 * pool, and receives progress and the final code on the main thread.
 */
package com.jaldara.lib.network;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * Runs one request through its handler. The result: the handler's value for a 2xx answer, the HTTP
 * status otherwise, 3 on an exception (kept as the out-extend "exception"), 2 when aborted.
 */
public class HttpAsyncTask extends AsyncTask<Void, Integer, Integer> {

	private final ExecuteRequest request;
	private final HttpHandler handler;
	/**
	 * Volatile so that abortHttpClient, called from another thread, sees the request
	 * doInBackground set, and doInBackground sees the abort flag.
	 */
	private volatile HttpUriRequest httpRequest;
	private volatile boolean aborted;
	private Throwable exception;

	HttpAsyncTask(ExecuteRequest request, HttpHandler handler) {
		this.request = request;
		this.handler = handler;
	}

	public void publish(int sent, int total) {
		publishProgress(sent, total);
	}

	public void abortHttpClient() {
		aborted = true;
		HttpUriRequest running = httpRequest;
		if (running != null) {
			running.abort();
		}
	}

	@Override
	protected void onPreExecute() {
		handler.requestPrepare(request);
	}

	@Override
	protected Integer doInBackground(Void... params) {
		httpRequest = handler.processRequest(request, this);
		// A handler that builds no request gives 3 with no exception recorded.
		if (httpRequest == null) {
			return 3;
		}
		HttpClient client = HttpFactory.createHttpClient(0);
		try {
			// Checked after the request is built, so an abort made before httpRequest was set
			// still yields 2 without sending.
			if (aborted) {
				return 2;
			}
			HttpResponse response = client.execute(httpRequest);
			int status = response.getStatusLine().getStatusCode();
			if (status >= 200 && status < 300) {
				return handler.processResponse(response, request, this);
			}
			return status;
		} catch (Throwable e) {
			if (aborted) {
				return 2;
			}
			exception = e;
			request.putOutExtends(NetworkConstants.HTTP_OUT_EXCEPTION, e);
			return 3;
		} finally {
			// The client is made per run, so its manager is shut down here whatever the outcome.
			client.getConnectionManager().shutdown();
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		handler.processProgress(request, values);
	}

	@Override
	protected void onPostExecute(Integer result) {
		handler.processResult(request, result, exception);
	}
}
