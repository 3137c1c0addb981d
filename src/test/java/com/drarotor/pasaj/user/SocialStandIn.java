package com.drarotor.pasaj.user;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import server.Backend;

/**
 * Another user acting on the backend stand-in over HTTP, as the app's requests do, so a test can
 * make what the signed-in user then sees.
 */
final class SocialStandIn {
    private final Backend backend;
    private final String token;

    private SocialStandIn(Backend backend, String token) {
        this.backend = backend;
        this.token = token;
    }

    static SocialStandIn logIn(Backend backend, String phone, String password) throws Exception {
        String body = "grant_type=password&userName=" + URLEncoder.encode(phone, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8");
        String answer = call(backend, null, "POST", "/api/token", "application/x-www-form-urlencoded", body);
        String token = answer.replaceAll("(?s).*\"access_token\"\\s*:\\s*\"([^\"]+)\".*", "$1");
        return new SocialStandIn(backend, token);
    }

    String json(String method, String path, String json) throws Exception {
        return call(backend, token, method, path, "application/json", json);
    }

    private static String call(Backend backend, String token, String method, String path, String type, String body) throws Exception {
        HttpsURLConnection c = (HttpsURLConnection) new URL(backend.url() + path).openConnection();
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, new TrustManager[]{new X509TrustManager() {
            @Override public void checkClientTrusted(X509Certificate[] chain, String authType) {}
            @Override public void checkServerTrusted(X509Certificate[] chain, String authType) {}
            @Override public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
        }}, null);
        c.setSSLSocketFactory(tls.getSocketFactory());
        c.setHostnameVerifier((h, s) -> true);
        c.setRequestMethod(method);
        c.setRequestProperty("X-Client-Version", "607");
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (body != null) {
            c.setRequestProperty("Content-Type", type);
            c.setDoOutput(true);
            try (OutputStream o = c.getOutputStream()) {
                o.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        if (c.getResponseCode() != 200) throw new IOException(path + " answered " + c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
