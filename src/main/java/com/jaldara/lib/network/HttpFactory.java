/*
 * Builds HTTP clients with the network timeouts and a pooled connection manager; each call makes a
 * new pool, so connections are never shared between clients.
 */
package com.jaldara.lib.network;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

@SuppressWarnings("deprecation")
public class HttpFactory {

	/** A download runs 10 blocks beside its length request. */
	private static final int CONNECTIONS_PER_ROUTE = 16;

	private HttpFactory() {
	}

	/** A new client; its caller shuts its connection manager down. */
	public static HttpClient createHttpClient(int type) {
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, NetworkConstants.HTTP_TIMEOUT_CONNECT);
		HttpConnectionParams.setSoTimeout(params, NetworkConstants.HTTP_TIMEOUT_READ);
		PoolingClientConnectionManager manager = new PoolingClientConnectionManager();
		manager.setDefaultMaxPerRoute(CONNECTIONS_PER_ROUTE);
		// The total cap of 32 is twice the per-route limit of 16, so two hosts can each use their
		// full share.
		manager.setMaxTotal(CONNECTIONS_PER_ROUTE * 2);
		return new DefaultHttpClient(manager, params);
	}
}
