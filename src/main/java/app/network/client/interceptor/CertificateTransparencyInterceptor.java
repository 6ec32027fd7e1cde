package app.network.client.interceptor;

import java.io.IOException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import app.network.api.config.ServerEnvironmentConfig;

import okhttp3.Connection;
import okhttp3.Handshake;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Certificate transparency for the live servers: a TLS connection is only used when the server's
 * certificate carries signed certificate timestamps (the certificate was logged publicly).
 * Acceptance and test servers are not checked.
 */
public final class CertificateTransparencyInterceptor implements Interceptor {
    /** X.509 extension holding the embedded signed certificate timestamps. */
    public static final String SCT_EXTENSION_OID = "1.3.6.1.4.1.11129.2.4.2";

    public final ServerEnvironmentConfig serverEnvironment;

    public CertificateTransparencyInterceptor(ServerEnvironmentConfig serverEnvironment) {
        this.serverEnvironment = serverEnvironment;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Connection connection = chain.connection();
        if (connection != null && !serverEnvironment.useAcceptance() && !serverEnvironment.useTest()) {
            Handshake handshake = connection.handshake();
            if (handshake != null) {
                List<Certificate> certificates = handshake.peerCertificates();
                if (certificates.isEmpty() || !(certificates.get(0) instanceof X509Certificate)
                        || ((X509Certificate) certificates.get(0)).getExtensionValue(SCT_EXTENSION_OID) == null) {
                    throw new SSLPeerUnverifiedException("Certificate transparency failed for " + chain.request().url().host());
                }
            }
        }
        return chain.proceed(chain.request());
    }
}
