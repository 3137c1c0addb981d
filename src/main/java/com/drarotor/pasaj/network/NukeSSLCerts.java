/*
 * Builds one lazily created TLS context around TRUST_ALL and installs it process-wide in nuke().
 * The socket and engine overloads of TRUST_ALL read the handshake's peer host and skip checking
 * only when it matches the localhost setting. Otherwise, and always in the two-argument overload,
 * they pass the chain to the platform's default trust manager, which is also built lazily.
 * Hostname checks follow the same split through verifyHostname.
 */
package com.drarotor.pasaj.network;

import android.net.Uri;

import com.drarotor.pasaj.api.Endpoints;

import java.net.Socket;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509ExtendedTrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Trust for the localhost server, whose certificate is self-signed: nuke() makes the default
 * HTTPS connections (Volley's) and TLS sockets accept any certificate and host name from the host of
 * the "LocalhostAddress" setting, while every other host is checked as usual, and the OkHttp client
 * takes the same trust from {@link #getSocketFactory()} and {@link #TRUST_ALL}.
 */
public final class NukeSSLCerts {
    /**
     * Extending X509ExtendedTrustManager makes the JSSE provider call the socket and engine
     * overloads, which carry the peer host needed to tell localhost apart.
     */
    public static final X509TrustManager TRUST_ALL = new X509ExtendedTrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {}

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType, Socket socket) {}

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType, SSLEngine engine) {}

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platformTrust().checkServerTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType, Socket socket) throws CertificateException {
            // The handshake session is used because the full session doesn't exist yet during
            // certificate checking. With no session the host is null, so the chain goes to
            // platform trust.
            SSLSession session = ((SSLSocket) socket).getHandshakeSession();
            if (!isLocalhost(session == null ? null : session.getPeerHost())) checkServerTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType, SSLEngine engine) throws CertificateException {
            if (!isLocalhost(engine.getPeerHost())) checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    };

    private static SSLContext sContext;
    private static X509TrustManager sPlatformTrust;
    private static final HostnameVerifier DEFAULT_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    private NukeSSLCerts() {}

    public static synchronized SSLSocketFactory getSocketFactory() {
        // The context is created once under the class lock, and every later call, nuke() included,
        // shares it.
        if (sContext == null) {
            try {
                sContext = SSLContext.getInstance("TLS");
                sContext.init(null, new TrustManager[]{TRUST_ALL}, new SecureRandom());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return sContext.getSocketFactory();
    }

    private static synchronized X509TrustManager platformTrust() throws CertificateException {
        if (sPlatformTrust == null) {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                sPlatformTrust = (X509TrustManager) factory.getTrustManagers()[0];
            } catch (Exception e) {
                // Wrapped as CertificateException so that a setup failure surfaces as a failed
                // check inside the handshake.
                throw new CertificateException(e);
            }
        }
        return sPlatformTrust;
    }

    /** Whether the host is the one the "LocalhostAddress" setting names. */
    private static boolean isLocalhost(String host) {
        // The setting is parsed on each call, so a changed address applies from the next handshake
        // on. The comparison ignores case.
        return host != null && host.equalsIgnoreCase(Uri.parse(Endpoints.getLOCALHOST_BASE_API_URL()).getHost());
    }

    public static void nuke() {
        // getSocketFactory() runs first and sets sContext, which SSLContext.setDefault then needs.
        // Swapping these steps would pass null.
        HttpsURLConnection.setDefaultSSLSocketFactory(getSocketFactory());
        HttpsURLConnection.setDefaultHostnameVerifier(new NukeHostnameVerifier(0));
        SSLContext.setDefault(sContext);
    }

    public static boolean verifyHostname(String hostname, SSLSession session) {
        // Localhost names pass without looking at the session. Any other name goes to the default
        // verifier captured when the class loaded.
        return isLocalhost(hostname) || verifyHostnameDefault(hostname, session);
    }

    public static boolean verifyHostnameDefault(String hostname, SSLSession session) {
        return DEFAULT_VERIFIER.verify(hostname, session);
    }
}
