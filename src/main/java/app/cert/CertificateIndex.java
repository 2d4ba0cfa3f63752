package app.cert;

import java.security.cert.X509Certificate;

/**
 * Trusted certificates looked up by the certificate they signed.
 */
public interface CertificateIndex {
    /**
     * Returns the trusted certificate whose subject is the given certificate's issuer and whose key
     * verifies its signature, or null when none does.
     */
    X509Certificate findByIssuerAndSignature(X509Certificate cert);
}
