package app.cert;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Contract for turning a peer's presented certificates into an ordered chain, or throwing
 * SSLPeerUnverifiedException.
 */
public abstract class CertificatePathBuilder {
    public abstract List<Certificate> buildChain(List<Certificate> certificates, String peerName) throws SSLPeerUnverifiedException;
}
