/*
 * Sends HTTPS requests to a Backend's URL with a JSON, form-encoded or multipart body, and every
 * request goes through call. call adds the bearer token once one is set and turns any JSON-object
 * answer into a JsonObject. signUp chains the registration flow: it asks for a code, reads that
 * code from the backend's state, registers, then gets a token by form post and keeps it in token
 * for later calls. status holds only the most recent response code, so read it right after the
 * call it belongs to.
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import javax.net.ssl.HttpsURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Speaks HTTP to the stand-in in the shapes the app's request classes send. */
public final class Client {
    final Backend backend;
    public String token;
    /**
     * Overwritten by each call, including each of signUp's four requests.
     */
    int status;

    public Client(Backend backend) {
        this.backend = backend;
    }

    JsonObject call(String method, String path, String type, byte[] body) throws IOException {
        HttpsURLConnection c = (HttpsURLConnection) new URL(backend.url() + path).openConnection();
        // Uses WsClient's shared TLS context, and a host-name verifier that accepts any name such
        // as 127.0.0.1.
        c.setSSLSocketFactory(WsClient.TRUST_ALL.getSocketFactory());
        c.setHostnameVerifier((h, s) -> true);
        c.setRequestMethod(method);
        c.setRequestProperty("X-Client-Version", "607");
        // Only sent once signUp or a test has set token.
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            try (OutputStream o = c.getOutputStream()) {
                o.write(body);
            }
        }
        // getResponseCode sends the request and waits for the answer.
        status = c.getResponseCode();
        // HttpURLConnection throws on getInputStream for a status of 400 or more, so the error
        // stream is read instead; that stream is null when there is no body, which gives "{}".
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            String s = in == null ? "{}" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // Arrays, plain text and empty bodies give an empty object rather than a parse error;
            // for example "[1]" yields {}.
            return s.startsWith("{") ? JsonParser.parseString(s).getAsJsonObject() : new JsonObject();
        }
    }

    public JsonObject json(String method, String path, Object... kv) throws IOException {
        return call(method, path, "application/json", J.o(kv).toString().getBytes(StandardCharsets.UTF_8));
    }

    public JsonObject get(String path) throws IOException {
        return call("GET", path, null, null);
    }

    JsonObject form(String path, String... kv) throws IOException {
        StringBuilder s = new StringBuilder();
        // kv alternates key and value, so an odd length throws ArrayIndexOutOfBoundsException.
        // Only values are URL-encoded: ("a", "x y") gives a=x+y.
        for (int i = 0; i < kv.length; i += 2)
            s.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], StandardCharsets.UTF_8));
        return call("POST", path, "application/x-www-form-urlencoded", s.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A multipart upload: file parts named in files (name, bytes) and text fields in kv. */
    JsonObject upload(String method, String path, String fileName, byte[] data, String... kv) throws IOException {
        // Text fields come first, then the single file part named fileName, which always has the
        // filename f.jpg and type image/jpeg. The boundary is the literal x, matching the
        // Content-Type given to call.
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int i = 0; i < kv.length; i += 2)
            b.write(("--x\r\nContent-Disposition: form-data; name=\"" + kv[i] + "\"\r\n\r\n" + kv[i + 1] + "\r\n").getBytes(StandardCharsets.UTF_8));
        b.write(("--x\r\nContent-Disposition: form-data; name=\"" + fileName + "\"; filename=\"f.jpg\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        b.write(data);
        b.write("\r\n--x--\r\n".getBytes(StandardCharsets.UTF_8));
        return call(method, path, "multipart/form-data; boundary=x", b.toByteArray());
    }

    /** Registers phone/password/username through the app's flow and signs in; returns the token answer. */
    public JsonObject signUp(String phone, String username) throws IOException {
        // The password is derived from the phone, so "123" gets "pw-123" here and in the later
        // steps.
        json("POST", "/api/account/sendRegistrationCode", "phoneNumber", phone, "password", "pw-" + phone);
        // The verification code is read straight from the backend's state.
        String code = backend.state.lastCode(phone);
        json("POST", "/api/account/register", "phoneNumber", phone, "password", "pw-" + phone, "verificationCode", code,
                "userName", username, "fullName", username.toUpperCase());
        JsonObject t = form("/api/token", "grant_type", "password", "userName", phone, "password", "pw-" + phone, "client_id", "c-" + phone);
        // A token answer without access_token throws NullPointerException here.
        token = t.get("access_token").getAsString();
        return t;
    }
}
