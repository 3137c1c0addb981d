/*
 * Contract for fetching the daily league and device notifications, plus a stream that reports
 * failed calls.
 */
package com.drarotor.pasaj.notification.dailyleague.repository

import android.content.Context
import com.drarotor.pasaj.model.notification.DeviceNotifications
import com.drarotor.pasaj.model.profile.dailyrank.DailyLeagueResponse
import kotlinx.coroutines.flow.Flow

interface DailyLeagueRepository {
    /**
     * Carries resource IDs or server text.
     */
    val errorMessage: Flow<Any?>

    suspend fun getDailyLeague(context: Context): DailyLeagueResponse?
    suspend fun getNotifications(context: Context): DeviceNotifications?
}
