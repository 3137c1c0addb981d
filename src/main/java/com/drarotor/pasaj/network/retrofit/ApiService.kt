/*
 * Declares the authenticated endpoints called through Api.client. Each suspend call returns a
 * NetworkResponse, built by the NetworkResponseAdapterFactory registered in Api, that holds either
 * the parsed body or an ErrorResponseModel.
 */
package com.drarotor.pasaj.network.retrofit

import com.drarotor.pasaj.model.notification.DeviceNotifications
import com.drarotor.pasaj.model.profile.dailyrank.DailyLeagueResponse
import com.drarotor.pasaj.model.profile.transaction.Transactions
import com.drarotor.pasaj.model.retrofit.ErrorResponseModel
import com.drarotor.pasaj.network.retrofit.response.NetworkResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiService {
  /**
   * The relative default resolves against the /api/ base, and a caller may pass any other URL
   * instead.
   */
  @GET
  suspend fun getTransactions(@Url url: String = "profile/transactions"): NetworkResponse<Transactions, ErrorResponseModel>

  @GET("profile/deviceNotifications")
  suspend fun getDeviceNotifications(@Query("lastTimestamp") lastTimestamp: Long): NetworkResponse<DeviceNotifications, ErrorResponseModel>

  @GET("explore/dailyleagues")
  suspend fun getDailyLeague(): NetworkResponse<DailyLeagueResponse, ErrorResponseModel>
}
