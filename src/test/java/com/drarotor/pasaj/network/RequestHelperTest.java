package com.drarotor.pasaj.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.component.activity.splash.SignIn;
import com.drarotor.pasaj.model.profile.sessions.ActiveSession;
import com.drarotor.pasaj.model.token.UserCredential;
import com.drarotor.pasaj.profile.options.setting.sessions.ActiveSessionsContract;
import com.drarotor.pasaj.profile.options.setting.sessions.ActiveSessionsPresenter;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** Volley requests of a screen through RequestHelper and JsonObjReq against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RequestHelperTest {
    private AppRun run;

    @Before
    public void start() throws Exception {
        freshProcess();
        run = AppRun.start();
        ApplicationProvider.getApplicationContext();
        // A thread an earlier test left may have built the preference stores from its application meanwhile.
        freshProcess();
    }

    @After
    public void stop() throws Exception {
        run.stop();
        freshProcess();
    }

    /**
     * Registers an account on the stand-in, logs in with its password and stores the token answer
     * as the app does (Config.loggedInOperations), as if received an hour ago. With stale set, the
     * stored access token is one the stand-in doesn't know (revoked there); the refresh token stays.
     */
    public static void signIn(AppRun run, boolean stale) throws Exception {
        SignIn.registerAccount(run.backend, "09120000007", "secret7", "sara");
        Settings.Secure.putString(ApplicationProvider.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID, "5a7e0c1d2b3f4a69");
        Endpoints.resetBaseUrls();
        HttpsURLConnection c = (HttpsURLConnection) new URL(Endpoints.TOKEN.LOGIN).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        String form = "grant_type=password&userName=09120000007&password=secret7&client_id="
                + URLEncoder.encode(Config.getClientId(), "UTF-8");
        try (OutputStream o = c.getOutputStream()) {
            o.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            Config.loggedInOperations(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        }
        SharedPreference.Default prefs = SharedPreference.Default.getInstance();
        // The FCM id was sent before (its sending needs the Firebase project, absent here).
        prefs.setHasFcmInstanceId(false).setTokenTime(System.currentTimeMillis() / 1000 - 3600).commit();
        if (stale) {
            SharedPreference.SecureDefault secure = SharedPreference.SecureDefault.getInstance();
            secure.setUserCredential(prefs.getUserSId(0), new UserCredential(secure.getRefreshToken(), "revoked", null)).commit();
        }
    }

    /**
     * As a new process: the app's singletons that hold settings and clients (the preference stores,
     * the shared OkHttp client and the Volley queue) are made again from this test's application.
     */
    public static void freshProcess() throws Exception {
        for (Class<?> type : new Class<?>[]{SharedPreference.Default.class, SharedPreference.SecureDefault.class,
                OkHttpClientSingleton.class, VolleySingleton.class})
            for (String name : new String[]{"instance", "sInstance"})
                try {
                    Field field = type.getDeclaredField(name);
                    field.setAccessible(true);
                    field.set(null, null);
                } catch (NoSuchFieldException ignored) {
                }
        SharedPreference.UserBasedDefault.clearInstance();
        SharedPreference.SecureUserBasedDefault.clearInstance();
        // A token refresh that an earlier test left in flight (its Volley queue is gone) would hold every later one.
        Field refresh = AuthHelper.class.getDeclaredField("authRequest");
        refresh.setAccessible(true);
        ((java.util.concurrent.atomic.AtomicReference<?>) refresh.get(null)).set(null);
    }

    static String accessToken() {
        return SharedPreference.SecureDefault.getInstance().getAccessTokenWithAuthorizationHeaderPrefix();
    }

    /** Records what the presenter shows. */
    static final class SessionsView implements ActiveSessionsContract.View {
        List<ActiveSession> sessions;
        final List<String> shown = new ArrayList<>();
        /** Held as its screen holds it: its request holds it weakly, and a collected presenter drops the answer. */
        ActiveSessionsPresenter presenter;

        void open() {
            presenter = new ActiveSessionsPresenter(this);
            presenter.getActiveSessions();
        }

        public boolean isAdded() { return true; }
        public void showProgressBar() { shown.add("progress"); }
        public void showErrorMessage(Object message) { shown.add("error " + message); }
        public void sessionTerminated(String id) { shown.add("terminated " + id); }
        public void failedToTerminateSession(String id) { shown.add("not terminated " + id); }
        public void showNetworkFailedMessage() { shown.add("network failed"); }
        public void hideNetworkFailedMessage() {}
        public void showUnauthorized() { shown.add("unauthorized"); }
        public void showSessions(List<ActiveSession> list) { sessions = list; }
        public void hideProgress() {}
    }

    /** The active sessions screen's GET brings the stand-in's list, parsed into its items. */
    @Test
    public void aScreenRequestBringsItsParsedAnswer() throws Exception {
        signIn(run, false);
        SessionsView view = new SessionsView();

        view.open();
        AppRun.await(() -> view.sessions != null, 20000);

        assertEquals(2, view.sessions.size());
        assertEquals(R.string.your_device, view.sessions.get(0).getTitleResId());
        assertTrue(view.sessions.get(1).isCurrentSession());
        assertFalse(view.shown.toString(), view.shown.contains("unauthorized"));
    }

    /**
     * An access token the server refuses (401) is marked expired, refreshed with the refresh token
     * (AuthHelper), and the screen's request is sent again with the new token. Signed out, nothing
     * is sent and the screen shows unauthorized.
     */
    @Test
    public void aRefusedTokenIsRefreshedAndTheRequestSentAgain() throws Exception {
        signIn(run, true);
        SessionsView view = new SessionsView();

        view.open();
        AppRun.await(() -> view.sessions != null, 30000);

        assertEquals(2, view.sessions.size());
        assertNotEquals("Bearer revoked", accessToken());

        Config.loggedOutOperations(true);
        SessionsView signedOut = new SessionsView();
        signedOut.open();
        AppRun.idle();
        assertTrue(signedOut.shown.toString(), signedOut.shown.contains("unauthorized"));
    }

    /**
     * A refresh the stand-in refuses (the session ended there) leaves the screen unauthorized, its
     * list not loaded; a 400 answer's message reaches the request's listener on the main thread, before its error; a
     * refresh that can't reach the server shows the network failure.
     */
    @Test
    public void refusalsReachTheListener() throws Exception {
        signIn(run, true);
        SharedPreference.SecureDefault.getInstance().setUserCredential(SharedPreference.Default.getInstance().getUserSId(0),
                new UserCredential("ended", "revoked", null)).commit();
        SessionsView view = new SessionsView();

        view.open();
        AppRun.await(() -> view.shown.contains("unauthorized"), 30000);
        assertNull(view.sessions);

        List<Object> told = new CopyOnWriteArrayList<>();
        UnAuthorizeListener listener = new UnAuthorizeListener() {
            public void networkFailed() { told.add("network failed"); }
            public void authorizeFailed() { told.add("unauthorized"); }
            public void authorizedFailedRetryReq() { told.add("retry"); }
            public void onErrorMessage(Object message) { told.add(Looper.myLooper() == Looper.getMainLooper() ? message : "off the main thread"); }
        };
        JSONObject wrongCode = new JSONObject().put("phoneNumber", "09120000007").put("verificationCode", "00000");
        VolleySingleton.getInstance().addToRequestQueue(new JsonObjReq(listener, Request.Method.POST,
                Endpoints.ACCOUNT.VERIFY_REGISTRATION_CODE, wrongCode, response -> told.add(response),
                error -> told.add(error.networkResponse.statusCode)));
        AppRun.await(() -> told.size() == 2, 20000);
        assertEquals(Arrays.asList("The verification code is not correct.", 400), told);

        // With the server out of reach, the refresh fails on the network and the screen says so.
        run.backend.stop();
        SessionsView offline = new SessionsView();
        offline.open();
        AppRun.await(() -> offline.shown.contains("network failed"), 30000);
        assertNull(offline.sessions);
    }

    /** A cached request's 400 message goes to its own listener, not to that of a request made after it. */
    @Test
    public void aCachedRequestsErrorMessageReachesItsOwnListener() {
        List<Object> first = new ArrayList<>(), second = new ArrayList<>();
        CacheJsonObjReq request = new CacheJsonObjReq(telling(first), Endpoints.POST.SPONSOR, null, null, null);
        new CacheJsonObjReq(telling(second), Endpoints.POST.SPONSOR, null, null, null);
        request.parseNetworkError(new VolleyError(new NetworkResponse(400, "{\"message\":\"No.\"}".getBytes(StandardCharsets.UTF_8), false, 0, Collections.emptyList())));
        assertEquals(Collections.singletonList("No."), first);
        assertTrue(second.isEmpty());
    }

    /** Asked again, a cached request first gives its cached copy, flagged as from the cache, then the server's fresh answer, not flagged. */
    @Test
    public void aCachedRequestFlagsOnlyItsCachedCopyAsFromTheCache() {
        Endpoints.resetBaseUrls();
        List<Object> first = new CopyOnWriteArrayList<>(), again = new CopyOnWriteArrayList<>();
        VolleySingleton.getInstance().addToRequestQueue(new CacheJsonObjReq(telling(first), Endpoints.ACCOUNT.LATEST_VERSION, null,
                response -> first.add(response.optBoolean("isFromCache")), error -> first.add(error)));
        AppRun.await(() -> first.size() == 1, 20000);
        VolleySingleton.getInstance().addToRequestQueue(new CacheJsonObjReq(telling(again), Endpoints.ACCOUNT.LATEST_VERSION, null,
                response -> again.add(response.optBoolean("isFromCache")), error -> again.add(error)));
        AppRun.await(() -> again.size() == 2, 20000);
        assertEquals(Collections.singletonList(false), first);
        assertEquals(Arrays.asList(true, false), again);
    }

    /** A JSON body with no charset in its type is read as UTF-8, as JSON is sent, by both cached request kinds. */
    @Test
    public void aJsonBodyWithoutACharsetIsReadAsUtf8() throws Exception {
        byte[] body = "{\"t\":\"S\u00e9vda \u0634\"}".getBytes(StandardCharsets.UTF_8);
        NetworkResponse untyped = new NetworkResponse(body, Collections.singletonMap("Content-Type", "application/json"));
        CacheJsonObjReq request = new CacheJsonObjReq(null, Endpoints.ACCOUNT.LATEST_VERSION, null, null, null);
        assertEquals("S\u00e9vda \u0634", request.parseNetworkResponse(untyped).result.getString("t"));
        assertEquals("{\"t\":\"S\u00e9vda \u0634\"}", new CacheRequest<>(String.class, Request.Method.GET,
                Endpoints.ACCOUNT.LATEST_VERSION, null, null).parseNetworkResponse(untyped).result);
    }

    private static UnAuthorizeListener telling(List<Object> told) {
        return new UnAuthorizeListener() {
            public void networkFailed() { told.add("network failed"); }
            public void authorizeFailed() { told.add("unauthorized"); }
            public void authorizedFailedRetryReq() { told.add("retry"); }
            public void onErrorMessage(Object message) { told.add(message); }
        };
    }

    /** On localhost the app trusts the stand-in's self-signed certificate at the address it is set to, not under another name. */
    @Test
    public void localhostTrustCoversOnlyTheLocalhostAddress() throws Exception {
        String path = "/api/account/latestVersion";
        HttpsURLConnection local = (HttpsURLConnection) new URL(run.backend.url() + path).openConnection();
        local.setRequestProperty("Connection", "close");
        assertEquals(200, local.getResponseCode());
        HttpsURLConnection other = (HttpsURLConnection) new URL(run.backend.url().replace("127.0.0.1", "localhost") + path).openConnection();
        assertThrows(SSLException.class, other::getResponseCode);
    }
}
