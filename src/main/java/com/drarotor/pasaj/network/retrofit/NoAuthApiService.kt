/*
 * Declares the OAuth refresh-token POST, sent through Api.noAuthClient, so every header comes from
 * the default @HeaderMap and not from an interceptor.
 */
package com.drarotor.pasaj.network.retrofit

import android.os.Build
import com.drarotor.pasaj.component.isInForeground
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.prefs.SharedPreference
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface NoAuthApiService {
  /**
   * Kotlin evaluates default arguments on every call, so the locale, foreground state and stored
   * refresh token are read fresh each time. The method returns a plain Call, not a suspend result,
   * so it can be run blocking with execute.
   */
  @FormUrlEncoded
  @POST("token")
  fun refreshToken(
    @HeaderMap headers: Map<String, String> = mutableMapOf(
      "Accept-Language" to SharedPreference.UserBasedDefault.getInstance().localeWithCountry,
      "X-Device-OS" to "Android-${Build.VERSION.SDK_INT}",
      "X-Device-Brand" to Build.BRAND,
      "X-Device-Model" to Build.MODEL,
      "x-client-mdi" to Config.clientMDI,
      "X-Client-Version" to "607",
      "X-Client-Version-Name" to "12.02",
      "X-Client-Flavor" to Config.referredFlavorId.toString()
    ).apply {
      if (!isInForeground) put("X-Client-App-State", "Background")
    },
    @FieldMap body: Map<String, String> = mapOf(
      "grant_type" to "refresh_token",
      "refresh_token" to SharedPreference.SecureDefault.getInstance().getRefreshToken().orEmpty(),
      "client_id" to Config.clientId
    )
  ): Call<ResponseBody>
}
