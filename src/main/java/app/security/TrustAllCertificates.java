/*
 * Delegates every certificate decision to the platform's default X509TrustManager, so client and
 * server chains are accepted or rejected exactly as the system CAs decide.
 */
package app.security;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustAllCertificates implements X509TrustManager {
   @Override
   public final void checkClientTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
      // A fresh default manager is built on each call; any failure to build one surfaces as a
      // CertificateException, which rejects the chain.
      defaultTrustManager().checkClientTrusted(certificates, authType);
   }

   @Override
   public final void checkServerTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
      defaultTrustManager().checkServerTrusted(certificates, authType);
   }

   @Override
   public final X509Certificate[] getAcceptedIssuers() {
      try {
         return defaultTrustManager().getAcceptedIssuers();
      } catch (CertificateException e) {
         // getAcceptedIssuers cannot throw checked exceptions, so a missing default manager yields
         // an empty issuer list.
         return new X509Certificate[0];
      }
   }

   // Platform trust manager backed by the system's trusted CAs.
   private static X509TrustManager defaultTrustManager() throws CertificateException {
      try {
         TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
         // A null KeyStore makes the factory use the system default trust store.
         factory.init((KeyStore) null);
         for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
               return (X509TrustManager) manager;
            }
         }
      } catch (GeneralSecurityException e) {
         throw new CertificateException(e);
      }
      throw new CertificateException("No default X509TrustManager available");
   }
}
