package com.drarotor.pasaj.user;

import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.network.NukeSSLCerts;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.prefs.FakeAndroidKeyStore;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import server.Backend;
import server.WsClient;

/**
 * The social jobs' setting: the backend stand-in, the app's localhost mode pointed at it (the
 * "IsOnLocalhost"/"LocalhostAddress" settings, written through the app's own preference store),
 * accounts made on it, a session the app takes as its login takes one, and users acting on it over
 * HTTP so a test can make what the signed-in user then sees.
 */
public final class SocialStandIn {
    public final Backend backend;
    private final Map<String, String> tokens = new HashMap<>();

    private SocialStandIn(Backend backend) {
        this.backend = backend;
    }

    /** Starts the stand-in and points the (already created) application at it. */
    public static SocialStandIn start() throws IOException {
        FakeAndroidKeyStore.install();
        Backend backend = Backend.start(0);
        SharedPreference.Default prefs = SharedPreference.Default.getInstance();
        prefs.put(prefs.setOnLocalhost(true), "LocalhostAddress", backend.url()).commit();
        // As MainApplication.onCreate does on localhost: the stand-in's certificate is self-signed.
        NukeSSLCerts.nuke();
        Endpoints.resetBaseUrls();
        return new SocialStandIn(backend);
    }

    /** The stand-in a run already started (AppRun.start), to make what its user then sees. */
    public static SocialStandIn on(Backend backend) {
        return new SocialStandIn(backend);
    }

    /** Registers an account (password "pw-" + phone) and returns its id on the stand-in. */
    public String register(String phone, String username) throws Exception {
        call(null, "POST", "/api/account/sendRegistrationCode", "application/json", "{\"phoneNumber\":\"" + phone + "\",\"password\":\"pw-" + phone + "\"}");
        call(null, "POST", "/api/account/register", "application/json", "{\"phoneNumber\":\"" + phone + "\",\"password\":\"pw-" + phone
                + "\",\"verificationCode\":\"" + backend.lastCode(phone) + "\",\"userName\":\"" + username + "\",\"fullName\":\"" + username + "\"}");
        String answer = call(null, "POST", "/api/token", "application/x-www-form-urlencoded",
                "grant_type=password&client_id=c-" + phone + "&userName=" + URLEncoder.encode(phone, "UTF-8") + "&password=pw-" + phone);
        tokens.put(phone, answer);
        return new JSONObject(answer).getString("userId");
    }

    /** Registers an account that signs in with Google only (no password), as a Google sign-up makes it. */
    public void registerWithGoogle(String phone, String username, String idToken) throws Exception {
        call(null, "POST", "/api/account/sendRegistrationCode", "application/json", "{\"phoneNumber\":\"" + phone + "\"}");
        call(null, "POST", "/api/account/register", "application/json", "{\"phoneNumber\":\"" + phone + "\",\"verificationCode\":\""
                + backend.lastCode(phone) + "\",\"userName\":\"" + username + "\",\"idToken\":\"" + idToken + "\"}");
        tokens.put(phone, call(null, "POST", "/api/token", "application/x-www-form-urlencoded",
                "grant_type=authorization_code&client_id=c-" + phone + "&code=" + idToken));
    }

    /** The app takes the account's session as its login does (Config.loggedInOperations). */
    public void signIn(String phone) throws Exception {
        Config.loggedInOperations(new JSONObject(tokens.get(phone)));
    }

    /** A JSON call made by the given account; returns the answer's body. */
    public JSONObject as(String phone, String method, String path, String json) throws Exception {
        return new JSONObject(call(token(phone), method, path, "application/json", json));
    }

    /** How many users the stand-in lists at the path (a followers or followings list), asked by the given account. */
    public int users(String phone, String path) {
        try {
            return as(phone, "GET", path, null).getJSONArray("u").length();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A post with a picture, the given text and flags (1: comments off), made by the given account; returns its id. */
    public long post(String phone, String text, int flags) throws Exception {
        String body = "--x\r\nContent-Disposition: form-data; name=\"text\"\r\n\r\n" + text + "\r\n"
                + "--x\r\nContent-Disposition: form-data; name=\"flags\"\r\n\r\n" + flags + "\r\n"
                + "--x\r\nContent-Disposition: form-data; name=\"picture\"; filename=\"p.jpg\"\r\nContent-Type: image/jpeg\r\n\r\njpeg\r\n--x--\r\n";
        return new JSONObject(call(token(phone), "POST", "/api/post/create", "multipart/form-data; boundary=x", body)).getLong("i");
    }

    /** A JSON call made with the session the app holds now. */
    public JSONObject asApp(String method, String path) throws Exception {
        return new JSONObject(call(SharedPreference.SecureDefault.getInstance().getAccessToken(), method, path, "application/json", null));
    }

    /** A picture story made by the given account; returns its id. */
    public long story(String phone) throws Exception {
        String body = "--x\r\nContent-Disposition: form-data; name=\"picture\"; filename=\"s.jpg\"\r\nContent-Type: image/jpeg\r\n\r\njpeg\r\n--x--\r\n";
        return new JSONObject(call(token(phone), "POST", "/api/story/create", "multipart/form-data; boundary=x", body)).getJSONObject("sd").getLong("li");
    }

    /** The account's access token (for its own socket). */
    public String token(String phone) throws Exception {
        return new JSONObject(tokens.get(phone)).getString("access_token");
    }

    /**
     * A screen's contract view that records each call its presenter makes (by method name); it is
     * added and available, so the presenter reaches it.
     */
    @SuppressWarnings("unchecked")
    public static <T> T view(Class<T> contract, Map<String, List<Object[]>> calls) {
        return (T) Proxy.newProxyInstance(contract.getClassLoader(), new Class<?>[]{contract}, (proxy, method, args) -> {
            String name = method.getName();
            if (name.equals("hashCode")) return System.identityHashCode(proxy);
            if (name.equals("equals")) return proxy == args[0];
            synchronized (calls) {
                calls.computeIfAbsent(name, k -> new ArrayList<>()).add(args == null ? new Object[0] : args);
            }
            Class<?> type = method.getReturnType();
            if (type == boolean.class) return name.startsWith("is");
            if (type == long.class) return 0L;
            if (type == int.class) return 0;
            if (type == byte.class) return (byte) 0;
            if (type == Runnable.class) return (Runnable) () -> {};
            if (type.isAssignableFrom(android.content.Context.class)) return RuntimeEnvironment.getApplication();
            return null;
        });
    }

    private String call(String token, String method, String path, String type, String body) throws IOException {
        HttpsURLConnection c = (HttpsURLConnection) new URL(backend.url() + path).openConnection();
        c.setSSLSocketFactory(WsClient.TRUST_ALL.getSocketFactory());
        c.setHostnameVerifier((h, s) -> true);
        c.setRequestMethod(method);
        c.setRequestProperty("X-Client-Version", "607");
        // No kept-alive connections: the JDK's Keep-Alive-SocketCleaner thread drains them through the host's TLS
        // provider (Conscrypt), which was seen to fail there, and an error on that thread reaches the app's crash
        // handler, which ends the test JVM (exit 2).
        c.setRequestProperty("Connection", "close");
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (body != null) {
            c.setRequestProperty("Content-Type", type);
            c.setDoOutput(true);
            try (OutputStream o = c.getOutputStream()) {
                o.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = c.getResponseCode();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            if (in != null) in.transferTo(b);
        }
        if (status != 200) throw new IOException(path + " answered " + status + ": " + b);
        return b.toString(StandardCharsets.UTF_8);
    }

    public void stop() {
        backend.stop();
    }
}
