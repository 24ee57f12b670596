/*
 * Turns one PEM certificate authority into a TLS socket factory for the IM connection, through an
 * in-memory key store that holds only that certificate.
 */
package cn.lorrolor.network.connect.mqtt;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/** The TLS socket factory for an IM server whose certificate authority is given (PEM text). */
public final class CAManager {

    private CAManager() {
    }

    /** A socket factory that trusts the given authority only; null when the text is no certificate. */
    public static SocketFactory checkCA(String ca) {
        try {
            Certificate cert = CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(ca.getBytes(StandardCharsets.US_ASCII)));
            KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty key store, which then holds just the one entry
            // below.
            store.load(null, null);
            store.setCertificateEntry("ca", cert);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(store);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, tmf.getTrustManagers(), null);
            return context.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
