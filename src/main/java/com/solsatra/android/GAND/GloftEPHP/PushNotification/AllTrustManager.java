/*
 * Implements X509TrustManager by handing every client and server chain check to the platform's
 * default X509 trust manager, which is looked up again on each call, while advertising an empty
 * issuer list.
 */
package com.solsatra.android.GAND.GloftEPHP.PushNotification;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class AllTrustManager implements X509TrustManager {
	public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		defaultTrustManager().checkClientTrusted(chain, authType);
	}

	public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		defaultTrustManager().checkServerTrusted(chain, authType);
	}

	public final X509Certificate[] getAcceptedIssuers()	{
		// A zero-length array rather than null, so no accepted issuers are advertised.
		return new X509Certificate[0];
	}

	// the platform trust manager, which validates against the system CA store
	private static X509TrustManager defaultTrustManager() throws CertificateException {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// Passing a null KeyStore makes the factory use its default trust source.
			factory.init((KeyStore) null);
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (GeneralSecurityException e) {
			// A failed lookup, or a factory that offers no X509 manager, becomes a
			// CertificateException, so the check methods only ever throw that type.
			throw new CertificateException(e);
		}
		throw new CertificateException("No default X509TrustManager");
	}
}
