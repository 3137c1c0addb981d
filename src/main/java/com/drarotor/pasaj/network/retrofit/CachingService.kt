/*
 * Streams the raw body of a GET to any URL through Api.cachingClient.
 */
package com.drarotor.pasaj.network.retrofit

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface CachingService {
  @Streaming
  @GET
  suspend fun get(@Url url: String): Response<ResponseBody>
}
