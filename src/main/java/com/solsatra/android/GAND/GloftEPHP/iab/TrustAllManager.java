/*
 * X509 trust manager whose server check delegates to the platform's default trust manager. That
 * manager is found by initialising the default TrustManagerFactory with a null KeyStore, which
 * selects the system store, and taking the first X509TrustManager it returns. checkClientTrusted
 * does nothing, and getAcceptedIssuers returns an empty array.
 */
package com.solsatra.android.GAND.GloftEPHP.iab;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class TrustAllManager
  implements X509TrustManager
{
  final IABRequestHandler requestHandler;

  TrustAllManager(IABRequestHandler requestHandler)
  {
    this.requestHandler = requestHandler;
  }

  @Override
  public final void checkClientTrusted(X509Certificate[] certificates, String authType)
  {
  }

  @Override
  public final void checkServerTrusted(X509Certificate[] certificates, String authType)
    throws CertificateException
  {
    // Validate the server chain against the platform's trusted certificates
    X509TrustManager systemManager = null;
    try
    {
      TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      // A null KeyStore makes the factory load the platform's default trusted certificates.
      factory.init((KeyStore) null);
      for (TrustManager manager : factory.getTrustManagers())
      {
        if (manager instanceof X509TrustManager)
        {
          systemManager = (X509TrustManager) manager;
          break;
        }
      }
    }
    catch (Exception e)
    {
    }
    // A failed lookup leaves systemManager null, and this line turns that into a
    // CertificateException, so the chain is rejected rather than passed.
    if (systemManager == null)
      throw new CertificateException("No system trust manager available");
    // Throws CertificateException when the chain does not validate against the system store.
    systemManager.checkServerTrusted(certificates, authType);
  }

  @Override
  public final X509Certificate[] getAcceptedIssuers()
  {
    // A new empty array is returned on each call.
    return new X509Certificate[0];
  }
}
