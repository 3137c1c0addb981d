/*
 * Creates accounts over the backend's HTTP registration API and signs them in by driving the app's
 * own screens. registerAccount sends two JSON POSTs in a fixed order: the first has the backend
 * issue a verification code, and backend.lastCode then reads that code so the second request can
 * finish the registration. post throws an IOException carrying the status and error body on any
 * non-200 answer, so a failed step stops the chain. logInThroughIntro taps through the intro,
 * fills the login form and waits up to 20 seconds for the next activity before following it.
 */
package com.drarotor.pasaj.component.activity.splash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.drarotor.pasaj.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import server.Backend;

/**
 * Accounts for the jobs: made on the stand-in as its registration endpoints make them, and signed
 * in through the app's own intro and login screens.
 */
public final class SignIn {
    private SignIn() {}

    /** Registers the phone number with the stand-in (code, then account) and returns it. */
    public static String registerAccount(Backend backend, String phone, String password, String username) throws Exception {
        // This request has to go first, because lastCode(phone) on the next call only has a code
        // once the backend has issued one here.
        post(backend, "/api/account/sendRegistrationCode", "{\"phoneNumber\":\"" + phone + "\",\"password\":\"" + password + "\"}");
        // Values are spliced into the JSON without escaping, so the phone, password and username
        // must not contain quotes or backslashes.
        post(backend, "/api/account/register", "{\"phoneNumber\":\"" + phone + "\",\"password\":\"" + password
                + "\",\"verificationCode\":\"" + backend.lastCode(phone) + "\",\"userName\":\"" + username + "\",\"fullName\":\"" + username + "\"}");
        // The phone number comes back unchanged so the call can feed logInThroughIntro directly,
        // as StartCommand does.
        return phone;
    }

    /** Launches the app, goes from the intro to the login screen and logs in; returns the main screen. */
    public static Activity logInThroughIntro(AppRun run, String phone, String password) {
        Activity intro = run.launch();
        // The first tap on login_button takes the intro to its login form, and the idle lets that
        // form appear before its fields are filled.
        AppRun.tap(intro.findViewById(R.id.login_button));
        AppRun.idle();
        ((EditText) intro.findViewById(R.id.mobile_number_edit)).setText(phone);
        ((EditText) intro.findViewById(R.id.password_edit)).setText(password);
        // The second tap on the same button id submits the filled form.
        AppRun.tap(intro.findViewById(R.id.login_button));
        // Login finishes asynchronously, so this waits up to 20000 ms until the intro has started
        // another activity, which follow then returns.
        AppRun.await(() -> shadowOf(intro).peekNextStartedActivity() != null, 20000);
        return run.follow(intro);
    }

    private static void post(Backend backend, String path, String json) throws Exception {
        // The path is appended to the backend's base URL, so it must start with a slash.
        HttpsURLConnection c = (HttpsURLConnection) new URL(backend.url() + path).openConnection();
        SSLContext tls = SSLContext.getInstance("TLS");
        X509TrustManager trust = new X509TrustManager() {
            @Override public void checkClientTrusted(X509Certificate[] chain, String type) {}
            @Override public void checkServerTrusted(X509Certificate[] chain, String type) {}
            @Override public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
        };
        tls.init(null, new TrustManager[]{trust}, null);
        c.setSSLSocketFactory(tls.getSocketFactory());
        c.setHostnameVerifier((h, s) -> true);
        c.setRequestMethod("POST");
        c.setRequestProperty("X-Client-Version", "607");
        c.setRequestProperty("Content-Type", "application/json");
        // This must be set before getOutputStream, or the request body cannot be written.
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 counts as a failure, including other 2xx codes.
        if (c.getResponseCode() != 200) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            try (InputStream in = c.getErrorStream()) {
                // getErrorStream can return null when there is no error body, and the message then
                // ends with an empty body.
                if (in != null) in.transferTo(b);
            }
            throw new IOException(path + " answered " + c.getResponseCode() + ": " + b);
        }
    }
}
