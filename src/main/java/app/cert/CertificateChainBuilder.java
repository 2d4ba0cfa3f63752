/*
 * Orders a peer's presented certificates into a chain running from the leaf toward a trusted
 * anchor. Each round first asks the anchor index for a trusted certificate that signed the current
 * tail. Failing that, it searches the remaining presented certificates for one whose subject
 * matches the tail's issuer and whose key verifies the tail's signature. A self-signed trusted
 * certificate that verifies itself ends the walk. Running out of signers also ends it, but only if
 * a trusted anchor was reached, and the walk fails after nine rounds.
 */
package app.cert;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class CertificateChainBuilder extends CertificatePathBuilder {
    public final CertificateIndex anchors;

    public CertificateChainBuilder(CertificateIndex anchors) {
        this.anchors = anchors;
    }

    @Override
    public List<Certificate> buildChain(List<Certificate> certificates, String peerName) throws SSLPeerUnverifiedException {
        ArrayDeque<Certificate> queue = new ArrayDeque<>(certificates);
        ArrayList<Certificate> chain = new ArrayList<>();
        // The first certificate is taken as the leaf; an empty list makes removeFirst throw
        // NoSuchElementException.
        chain.add(queue.removeFirst());

        boolean foundValidTrustedAnchor = false;

        // At most 9 signers are followed before the chain is rejected.
        for (int i = 0; i < 9; ++i) {
            X509Certificate latest = (X509Certificate) chain.get(chain.size() - 1);

            X509Certificate trustedAnchor = anchors.findByIssuerAndSignature(latest);
            if (trustedAnchor != null) {
                // The anchor is appended unless the chain still holds only the leaf and the leaf
                // is the anchor itself, so one certificate is not listed twice.
                if (chain.size() > 1 || !latest.equals(trustedAnchor)) {
                    chain.add(trustedAnchor);
                }

                // A self-signed trusted certificate ends the chain.
                if (trustedAnchor.getIssuerDN().equals(trustedAnchor.getSubjectDN())) {
                    try {
                        trustedAnchor.verify(trustedAnchor.getPublicKey());
                        return chain;
                    } catch (GeneralSecurityException ex) {
                    }
                }

                // An anchor that is not self-signed, or whose self-signature fails, still marks
                // the chain acceptable, and the next round looks for the signer of the new tail.
                foundValidTrustedAnchor = true;
                continue;
            }

            boolean foundNext = false;
            // Only presented certificates still in the queue are candidates; a match is removed so
            // it cannot be used twice in the chain.
            for (Iterator<Certificate> iterator = queue.iterator(); iterator.hasNext(); ) {
                X509Certificate issuer = (X509Certificate) iterator.next();
                boolean signedByIssuer = false;
                if (latest.getIssuerDN().equals(issuer.getSubjectDN())) {
                    try {
                        latest.verify(issuer.getPublicKey());
                        signedByIssuer = true;
                    } catch (GeneralSecurityException ex) {
                    }
                }
                if (signedByIssuer) {
                    iterator.remove();
                    chain.add(issuer);
                    foundNext = true;
                    break;
                }
            }

            // No further signer was found: the chain built so far is returned only if some round
            // reached a trusted anchor.
            if (!foundNext) {
                if (!foundValidTrustedAnchor) {
                    throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + latest);
                }
                return chain;
            }
        }

        // Reached when all nine rounds extended the chain without ending it.
        throw new SSLPeerUnverifiedException("Certificate chain too long: " + chain);
    }

    @Override
    public boolean equals(Object other) {
        // Two builders are equal when their anchor indexes are equal, matching hashCode, which
        // also uses only the index.
        return other == this ||
                other instanceof CertificateChainBuilder &&
                        ((CertificateChainBuilder) other).anchors.equals(anchors);
    }

    @Override
    public int hashCode() {
        return anchors.hashCode();
    }
}
