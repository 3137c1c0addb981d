package com.drarotor.pasaj.network;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Trust for the localhost server, whose certificate is self-signed: nuke() makes the default
 * HTTPS connections (Volley's) and TLS sockets accept any certificate and host name, and the OkHttp
 * client takes the same trust from {@link #getSocketFactory()} and {@link #TRUST_ALL}.
 */
public final class NukeSSLCerts {
    public static final X509TrustManager TRUST_ALL = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {}

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {}

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    };

    private static SSLContext sContext;
    private static final HostnameVerifier DEFAULT_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    private NukeSSLCerts() {}

    public static synchronized SSLSocketFactory getSocketFactory() {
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

    public static void nuke() {
        HttpsURLConnection.setDefaultSSLSocketFactory(getSocketFactory());
        HttpsURLConnection.setDefaultHostnameVerifier(new NukeHostnameVerifier(0));
        SSLContext.setDefault(sContext);
    }

    public static boolean verifyHostname(String hostname, SSLSession session) {
        return true;
    }

    public static boolean verifyHostnameDefault(String hostname, SSLSession session) {
        return DEFAULT_VERIFIER.verify(hostname, session);
    }
}
