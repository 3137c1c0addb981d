package com.drarotor.pasaj.component.singleton

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.drarotor.pasaj.notification.dailyleague.repository.DefaultDailyLeagueRepository
import kotlinx.coroutines.runBlocking
import java.util.concurrent.TimeUnit

/**
 * Collects the notifications the server kept for this device, now and then while the app is in
 * use or not, and shows them (NotificationCenter.notifyCollected).
 */
class NotificationUpdatesCollector(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result =
        if (runBlocking { DefaultDailyLeagueRepository().getNotifications(applicationContext) } != null) Result.success() else Result.retry()

    companion object {
        private const val WORK_NAME = "notification_updates_collector"

        /**
         * Schedules the collection every 15 minutes (the shortest period) while online; a schedule
         * already made is kept.
         */
        @JvmStatic
        fun schedule(context: Context) {
            val request = PeriodicWorkRequest.Builder(NotificationUpdatesCollector::class.java, 15, TimeUnit.MINUTES)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
        }
    }
}
