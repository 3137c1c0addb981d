/*
 * Checks how NetworkResponseAdapterFactory turns Retrofit calls that return
 * Call<NetworkResponse<...>> into one of three results: Success holding the parsed body, ApiError
 * holding the HTTP code and the Gson-parsed error body, or NetworkError when the server cannot be
 * reached. Each test starts its own Backend before it runs and stops it afterwards. probe() builds
 * the Retrofit interface for a given base URL, so a test can take the URL and then stop the server
 * before making the call.
 */
package com.drarotor.pasaj.network.retrofit.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drarotor.pasaj.model.retrofit.ErrorResponseModel;
import com.google.gson.JsonObject;

import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;
import server.Backend;

/** Retrofit calls through NetworkResponseAdapterFactory against the backend stand-in. */
public class NetworkResponseAdapterTest {
    /**
     * Both endpoints return the success body as a raw JsonObject and the error body as
     * ErrorResponseModel. The first answers without signing in; the second needs a token, so an
     * unsigned call to it is refused.
     */
    interface Probe {
        @GET("account/usernameSuggestion")
        Call<NetworkResponse<JsonObject, ErrorResponseModel>> suggestions(@Query("fullName") String fullName);

        @GET("account/requestDeletion")
        Call<NetworkResponse<JsonObject, ErrorResponseModel>> requestDeletion();
    }

    private Backend backend;

    @Before
    public void start() throws Exception {
        // Each test gets a new server, so the test that stops it early leaves no state behind for
        // the next test.
        backend = Backend.start(0);
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** The stand-in serves HTTPS with a self-signed certificate made at its start. */
    private static OkHttpClient trustingClient() throws Exception {
        X509TrustManager trust = new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] c, String a) {}
            public void checkServerTrusted(X509Certificate[] c, String a) {}
            public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
        };
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, new TrustManager[]{trust}, null);
        return new OkHttpClient.Builder().sslSocketFactory(tls.getSocketFactory(), trust)
                .hostnameVerifier((host, session) -> true).build();
    }

    private static Probe probe(String baseUrl) throws Exception {
        // Retrofit consults the call adapter factories added here before its built-in Call
        // adapter, so NetworkResponseAdapterFactory gets the first chance to handle the
        // NetworkResponse return type. The Gson converter parses both the success body and the
        // error body.
        return new Retrofit.Builder().baseUrl(baseUrl).client(trustingClient())
                .addCallAdapterFactory(new NetworkResponseAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(Probe.class);
    }

    @Test
    public void answersBecomeSuccessOrApiErrorWithTheParsedErrorBody() throws Exception {
        // The base URL ends in "/", which Retrofit requires so that relative paths such as
        // "account/usernameSuggestion" resolve under "/api/".
        Probe probe = probe(backend.url() + "/api/");

        // execute() runs the call on this thread, and body() is the wrapped NetworkResponse that
        // the adapter built, not the raw JSON.
        NetworkResponse<JsonObject, ErrorResponseModel> success = probe.suggestions("Ali").execute().body();
        assertTrue(success instanceof NetworkResponse.Success);
        assertTrue(((NetworkResponse.Success<JsonObject>) success).getBody().has("su"));

        // Without a token the stand-in refuses, as the real backend does, with its error body.
        NetworkResponse<JsonObject, ErrorResponseModel> refused = probe.requestDeletion().execute().body();
        assertTrue(refused instanceof NetworkResponse.ApiError);
        NetworkResponse.ApiError<ErrorResponseModel> apiError = (NetworkResponse.ApiError<ErrorResponseModel>) refused;
        // The HTTP status and the parsed "error" field both reach the caller through ApiError.
        assertEquals(401, apiError.getCode());
        assertEquals("invalid_token", apiError.getBody().getError());
    }

    @Test
    public void anUnreachableServerIsANetworkError() throws Exception {
        String url = backend.url() + "/api/";
        // The URL is read before the server stops, so the call below targets an address where
        // nothing listens any more.
        backend.stop();

        // The failed connection comes back as a NetworkError value, not as an exception thrown
        // from execute().
        NetworkResponse<JsonObject, ErrorResponseModel> result = probe(url).suggestions("Ali").execute().body();

        assertTrue(result instanceof NetworkResponse.NetworkError);
    }
}
