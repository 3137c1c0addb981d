/*
 * Builds and holds the app's Retrofit services. All of them use the same /api/ base URL, one Gson
 * converter and one NetworkResponse call adapter. Each service gets its own OkHttp client, made
 * from OkHttpClientSingleton with newBuilder, so the interceptors added here stay with that
 * service alone. resetBaseUrl clears noAuthClient and client but leaves cachingClient as it is.
 */
package com.drarotor.pasaj.network.retrofit

import android.os.Build
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.singleton.VideoCacheEnforcer
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.network.OkHttpClientSingleton
import com.drarotor.pasaj.network.retrofit.response.NetworkResponseAdapterFactory
import com.drarotor.pasaj.util.lazyMutable
import com.drarotor.pasaj.util.prefs.SharedPreference
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object Api {
  var noAuthClient: NoAuthApiService? by lazyMutable {
    Retrofit.Builder()
      .baseUrl(baseUrl)
      .addCallAdapterFactory(callAdapterFactory)
      .addConverterFactory(gsonConverterFactory)
      .client(
          OkHttpClientSingleton.getInstance().newBuilder()
              .addInterceptor(logger)
              .build()
      )
      .build()
      .create(NoAuthApiService::class.java)
  }
  /**
   * Interceptors run in the order they are added, so the logger sees the headers the injector has
   * already put on the request.
   */
  var client: ApiService? by lazyMutable {
    Retrofit.Builder()
      .baseUrl(baseUrl)
      .addCallAdapterFactory(callAdapterFactory)
      .addConverterFactory(gsonConverterFactory)
      .client(
          OkHttpClientSingleton.getInstance().newBuilder()
              .addInterceptor(AuthorizedRequestHeadersInjector())
              .addInterceptor(logger)
              .build()
      )
      .build()
      .create(ApiService::class.java)
  }
  /**
   * Authenticator.NONE replaces any authenticator set on the shared client, so a 401 on a streamed
   * download comes back as is instead of being answered with new credentials.
   */
  var cachingClient: CachingService? by lazyMutable {
    Retrofit.Builder()
      .baseUrl(baseUrl)
      .addCallAdapterFactory(callAdapterFactory)
      .addConverterFactory(gsonConverterFactory)
      .client(
          OkHttpClientSingleton.getInstance().newBuilder()
              .authenticator(Authenticator.NONE)
              .addInterceptor(HttpLoggingInterceptor { Logger.log(VideoCacheEnforcer::class.java, it) }.apply { level = HttpLoggingInterceptor.Level.NONE })
              .build()
      )
      .build()
      .create(CachingService::class.java)
  }
  /**
   * With Level.NONE the interceptor passes requests through without logging anything.
   */
  private val logger = HttpLoggingInterceptor { Logger.log("RestApi", it) }.apply { level = HttpLoggingInterceptor.Level.NONE }

  // Retrofit's Call Adapters and Converters
  private val callAdapterFactory = NetworkResponseAdapterFactory()
  private val gsonConverterFactory = GsonConverterFactory.create()

  private val baseUrl: String
    get() {
      // This is a getter, not a stored value, so every service build reads the current endpoint.
      return Endpoints.toFullApiUrl("/api/")
    }

  class AuthorizedRequestHeadersInjector : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
      val request = chain.request()
      val requestBuilder = request.newBuilder()
      requestBuilder.addHeader("Accept-Language", SharedPreference.UserBasedDefault.getInstance().localeWithCountry)
      // NoAuthApiService.refreshToken sends the same value.
      requestBuilder.addHeader("X-Client-Version", "607")
      requestBuilder.addHeader("X-Device-OS", "Android-${Build.VERSION.SDK_INT}")
      // Requests marked with "No-Authentication" are sent without the access token
      if (request.header("No-Authentication") == null) {
        val accessToken = SharedPreference.SecureDefault.getInstance().getAccessTokenWithAuthorizationHeaderPrefix()
        requestBuilder.addHeader("Authorization", accessToken)
      }
      return chain.proceed(requestBuilder.build())
    }
  }

  fun resetBaseUrl() {
    noAuthClient = null
    client = null
  }
}
