/*
 * Indexes trusted certificates by subject so that a certificate's signer can be looked up by
 * issuer name. The constructor files each certificate under its subject principal in insertion
 * order, and the per-subject set drops equal duplicates. findByIssuerAndSignature then tries only
 * the certificates filed under the given cert's issuer and returns the first whose public key
 * verifies the cert's signature.
 */
package app.cert;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class TrustedCertificateIndex implements CertificateIndex {
    public final LinkedHashMap<X500Principal, Set<X509Certificate>> certsByPrincipal = new LinkedHashMap<>();

    public TrustedCertificateIndex(X509Certificate... trustedCerts) {
        for (X509Certificate cert : trustedCerts) {
            X500Principal subject = cert.getSubjectX500Principal();
            Set<X509Certificate> certs = certsByPrincipal.get(subject);
            if (certs == null) {
                certs = new LinkedHashSet<>(1);
                certsByPrincipal.put(subject, certs);
            }
            certs.add(cert);
        }
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hashCode both come from the subject map alone, which keeps the two
        // consistent.
        return other == this ||
                other instanceof TrustedCertificateIndex &&
                        ((TrustedCertificateIndex) other).certsByPrincipal.equals(certsByPrincipal);
    }

    @Override
    public X509Certificate findByIssuerAndSignature(X509Certificate cert) {
        X500Principal issuer = cert.getIssuerX500Principal();
        Set<X509Certificate> certs = certsByPrincipal.get(issuer);
        if (certs == null) {
            return null;
        }
        for (X509Certificate c : certs) {
            PublicKey publicKey = c.getPublicKey();
            try {
                cert.verify(publicKey);
                return c;
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    @Override
    public int hashCode() {
        return certsByPrincipal.hashCode();
    }
}
