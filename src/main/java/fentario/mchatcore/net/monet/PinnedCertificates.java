/*
 * Wraps the platform's default X509 trust manager, looked up once when the singleton is built, and
 * exposes it through the inner PinnedTrustManager. PinnedTrustManager refuses all client
 * certificates and delegates server checks to the default manager. If the factory fails or offers
 * no X509 manager, the field stays null: every server chain is then rejected, and the
 * accepted-issuer list is empty.
 */
package fentario.mchatcore.net.monet;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trust for socketssl:// Monet domains: the server's chain must verify against the trusted roots
 * of the platform. Nothing is trusted when no trust store can be loaded.
 */
public final class PinnedCertificates {
    /**
     * Built lazily by getInstance, so the trust lookup runs once per process.
     */
    private static PinnedCertificates instance = null;
    private final X509TrustManager trustManager;

    private PinnedCertificates() {
        X509TrustManager found = null;
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted roots.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    found = (X509TrustManager) manager;
                    // The first X509 manager the factory returns is used.
                    break;
                }
            }
        } catch (Exception e) {
            // A failure is only printed; construction still finishes, with a null manager.
            e.printStackTrace();
        }
        trustManager = found;
    }

    public static synchronized PinnedCertificates getInstance() {
        if (instance == null) {
            instance = new PinnedCertificates();
        }
        return instance;
    }

    /**
     * A non-static inner class, so each instance is created from a PinnedCertificates and reads
     * its trustManager.
     */
    public final class PinnedTrustManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            throw new CertificateException("client certificates are not accepted");
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            if (trustManager == null) {
                throw new CertificateException("no trust store");
            }
            // Returning normally means the chain is trusted; a chain that does not verify throws
            // CertificateException.
            trustManager.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // Returns an empty array rather than null when no trust store was loaded.
            return trustManager == null ? new X509Certificate[0] : trustManager.getAcceptedIssuers();
        }
    }
}
