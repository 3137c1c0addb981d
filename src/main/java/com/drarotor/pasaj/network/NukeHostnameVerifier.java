/*
 * Hostname verifier that returns the result of one of two static NukeSSLCerts checks, selected by
 * the kind fixed at construction.
 */
package com.drarotor.pasaj.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * Hostname verifier
 */
public final class NukeHostnameVerifier implements HostnameVerifier {
    public final int kind;

    public NukeHostnameVerifier(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean verify(String hostname, SSLSession sslSession) {
        // Kind 0 uses verifyHostname; any other kind uses verifyHostnameDefault.
        switch (kind) {
            case 0:
                return NukeSSLCerts.verifyHostname(hostname, sslSession);
            default:
                return NukeSSLCerts.verifyHostnameDefault(hostname, sslSession);
        }
    }
}
