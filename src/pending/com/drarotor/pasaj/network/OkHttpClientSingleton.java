package com.drarotor.pasaj.network;

import com.drarotor.pasaj.network.retrofit.TokenAuthenticator;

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
            sInstance = new OkHttpClient.Builder()
                    .authenticator(new TokenAuthenticator())
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return sInstance;
    }
}
