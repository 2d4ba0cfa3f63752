/*
 * Checks that a TLS peer's leaf certificate names the host being connected to, using only subject
 * alternative names. verify passes the first peer certificate to matchesCertificate. An IP-literal
 * host is compared against IP-address entries, and any other host is lowercased and compared
 * against DNS entries through verifyHostname's label-aware wildcard rules. Absent or unparsable
 * alternative names yield empty lists, so such certificates never match.
 */
package app.cert;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import okhttp3.internal.Util;

public final class HostnameMatcher implements HostnameVerifier {
    public static final HostnameMatcher INSTANCE = new HostnameMatcher();

    /**
     * Returns the IP entries first, then the DNS entries, in one list sized for both.
     */
    public static ArrayList getSubjectAltNames(X509Certificate certificate) {
        // Subject alternative name types: 7 = IP address, 2 = DNS name.
        List ipAddressAltNames = getSubjectAltNamesOfType(certificate, 7);
        List dnsAltNames = getSubjectAltNamesOfType(certificate, 2);
        ArrayList<String> altNames = new ArrayList<>(ipAddressAltNames.size() + dnsAltNames.size());
        altNames.addAll(ipAddressAltNames);
        altNames.addAll(dnsAltNames);
        return altNames;
    }

    public static List<String> getSubjectAltNamesOfType(X509Certificate certificate, int type) {
        ArrayList<String> result = new ArrayList<String>();
        try {
            Collection subjectAltNames = certificate.getSubjectAlternativeNames();
            if (subjectAltNames == null) {
                return Collections.emptyList();
            }
            for (Object entry : subjectAltNames) {
                List altName = (List) entry;
                // Each entry is a list of type and value. Entries shorter than two, of another
                // type, or with a null value are skipped.
                if (altName != null && altName.size() >= 2) {
                    Integer altNameType = (Integer) altName.get(0);
                    if (altNameType == null || altNameType != type) continue;
                    String string = (String) altName.get(1);
                    if (string == null) continue;
                    result.add(string);
                }
            }
        } catch (CertificateParsingException ex) {
            // A parsing failure is treated the same as having no alternative names.
            return Collections.emptyList();
        }
        return result;
    }

    public static boolean matchesCertificate(String hostname, X509Certificate certificate) {
        boolean asIpAddress = Util.verifyAsIpAddress(hostname);
        if (asIpAddress) {
            List<String> ipAddresses = getSubjectAltNamesOfType(certificate, 7);
            for (int i = 0; i < ipAddresses.size(); ++i) {
                // IP addresses are compared as strings, case-insensitively, so the host must be
                // written the same way as the certificate entry.
                if (!hostname.equalsIgnoreCase(ipAddresses.get(i))) continue;
                return true;
            }
        } else {
            // Lowercasing with Locale.US keeps the comparison independent of the device's default
            // locale.
            String normalized = hostname.toLowerCase(Locale.US);
            List<String> subjectAltNames = getSubjectAltNamesOfType(certificate, 2);
            for (String altName : subjectAltNames) {
                if (verifyHostname(normalized, altName)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean verifyHostname(String normalized, String cn) {
        // Either name being null or empty, starting with a dot, or ending in ".." fails outright.
        if (normalized == null || normalized.length() == 0 || normalized.startsWith(".") || normalized.endsWith("..") ||
                cn == null || cn.length() == 0 || cn.startsWith(".") || cn.endsWith("..")) {
            return false;
        }
        // Both names get a trailing dot, so "a.com" and "a.com." compare equal.
        if (!normalized.endsWith(".")) {
            normalized += ".";
        }
        if (!cn.endsWith(".")) {
            cn += ".";
        }
        cn = cn.toLowerCase(Locale.US);
        if (!cn.contains("*")) {
            return normalized.equals(cn);
        }

        // Only a single leading "*." wildcard label is accepted.
        if (!cn.startsWith("*.") || cn.indexOf(42, 1) != -1
                || normalized.length() < cn.length() || "*.".equals(cn)) {
            // Also rejected are a second wildcard later in the pattern, a host shorter than the
            // pattern, and a bare "*.".
            return false;
        }

        // The suffix keeps the dot after the star, so "*.example.com." gives ".example.com.".
        String suffix = cn.substring(1);
        if (!normalized.endsWith(suffix)) {
            return false;
        }

        // The wildcard must not span more than one label.
        int suffixStartIndexInHostname = normalized.length() - suffix.length();
        // For example, host "a.b.example.com." with suffix ".example.com." leaves "a.b" in front,
        // and the dot found there rejects the match; "a.example.com." leaves "a" and passes.
        if (suffixStartIndexInHostname > 0 && normalized.lastIndexOf('.', suffixStartIndexInHostname - 1) != -1) {
            return false;
        }

        return true;
    }

    @Override
    public boolean verify(String hostname, SSLSession sslSession) {
        try {
            Certificate[] certificates = sslSession.getPeerCertificates();
            // Only the first peer certificate is checked. An SSLException, such as an unverified
            // peer, yields false.
            return matchesCertificate(hostname, (X509Certificate) certificates[0]);
        } catch (SSLException ssle) {
            return false;
        }
    }
}
