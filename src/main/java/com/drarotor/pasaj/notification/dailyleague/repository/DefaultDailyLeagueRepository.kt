/*
 * Fetches the daily league and device notifications through the shared Api client and turns each
 * NetworkResponse into a nullable result. When the league call fails, it emits a string resource
 * ID or the server's message on errorMessage, so callers should collect that flow alongside the
 * suspend calls. A successful notification call stores the server timestamp in user preferences
 * and hands the notifications to NotificationCenter.
 */
package com.drarotor.pasaj.notification.dailyleague.repository

import android.content.Context
import androidx.work.ListenableWorker
import com.drarotor.pasaj.R
import com.drarotor.pasaj.model.notification.DeviceNotifications
import com.drarotor.pasaj.model.profile.dailyrank.DailyLeagueResponse
import com.drarotor.pasaj.model.retrofit.ErrorResponseModel
import com.drarotor.pasaj.network.retrofit.Api
import com.drarotor.pasaj.network.retrofit.response.NetworkResponse
import com.drarotor.pasaj.notification.NotificationCenter
import com.drarotor.pasaj.util.prefs.SharedPreference
import kotlinx.coroutines.flow.MutableSharedFlow
import javax.inject.Inject

class DefaultDailyLeagueRepository @Inject constructor() : DailyLeagueRepository {
    /**
     * With no collectors, emitted values are dropped; with collectors, up to seven unread values
     * are buffered before emit suspends.
     */
    override val errorMessage = MutableSharedFlow<Any?>(extraBufferCapacity = 7)

    override suspend fun getDailyLeague(context: Context): DailyLeagueResponse? = when (val result = Api.client!!.getDailyLeague()) {
        is NetworkResponse.Success -> result.body
            .also {
                ListenableWorker.Result.success()
            }
        is NetworkResponse.NetworkError -> {
            errorMessage.emit(R.string.error_in_internet_connection)
            null
        }
        is NetworkResponse.ApiError<*> -> {
            // ApiError carries the server's own message text rather than a resource ID.
            errorMessage.emit((result.body as ErrorResponseModel).message)
            null
        }
        is NetworkResponse.ServerError<*> -> {
            errorMessage.emit(R.string.server_error_please_try_again_later)
            null
        }
        else -> {
            errorMessage.emit(R.string.server_error_please_try_again_later)
            null
        }
    }

    override suspend fun getNotifications(context: Context): DeviceNotifications? {
        val timestamp = System.currentTimeMillis()

        return when (val result = Api.client!!.getDeviceNotifications(timestamp)) {
            is NetworkResponse.Success -> result.body
                .also {
                    // commit writes synchronously, so the stored timestamp is saved before the
                    // notifications are dispatched.
                    SharedPreference.UserBasedDefault.getInstance(context)
                        .setLastCollectedNotificationsTimestamp(it.timestamp)
                        .commit()
                    NotificationCenter.notifyCollected(it.notifications)
                    ListenableWorker.Result.success()
                }
            else -> {
                // No error is emitted here; every non-success result just yields null.
                ListenableWorker.Result.failure()
                null
            }
        }
    }
}
