package com.drarotor.pasaj.network;

import com.drarotor.pasaj.network.retrofit.TokenAuthenticator;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The app's shared OkHttp client. A 401 answer makes its TokenAuthenticator refresh the token and
 * repeat the request; clients built from it with newBuilder share its connection pool.
 */
public final class OkHttpClientSingleton
{
    private static OkHttpClient sInstance;

    private OkHttpClientSingleton() {}

    public static synchronized OkHttpClient getInstance()
    {
        if (sInstance == null)
        {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .authenticator(new TokenAuthenticator())
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS);
            // The localhost server's certificate is self-signed (NukeSSLCerts).
            if (SharedPreference.Default.getInstance().isOnLocalhost())
                builder.sslSocketFactory(NukeSSLCerts.getSocketFactory(), NukeSSLCerts.TRUST_ALL)
                        .hostnameVerifier(new NukeHostnameVerifier(0));
            sInstance = builder.build();
        }
        return sInstance;
    }
}
