/*
 * Runnable that filters incoming notifications by the user's per-channel settings and drops those
 * already in the personal stack. It appends the rest and schedules a personal update only when at
 * least one was added.
 */
package com.drarotor.pasaj.notification

import com.drarotor.pasaj.model.notification.Notification
import com.drarotor.pasaj.util.prefs.SharedPreference

internal class HandleNotificationsRunnable(private val notificationsToAdd: ArrayList<Notification>, private val notifSettings: SharedPreference.NotificationSettings, priority: Priority) : PriorityRunnable(priority) {
    override fun run() {
        ArrayList(notificationsToAdd).apply {
            // Walking the indices backwards lets removeAt run without shifting the indices still
            // to be visited.
            for (index in indices.reversed())
                if (!notifSettings.areNotificationsEnabledFor(get(index).notificationChannel.toInt()))
                    removeAt(index)
        }.apply {
            // A null list on the stack is replaced by a fresh list, which is written back below
            // only if something is added.
            val notifications = NotificationCenter.personalNotificationsStack.notifications ?: arrayListOf()
            removeAll(notifications)
            takeIf { isNotEmpty() }?.let { newNotifications ->
                notifications += newNotifications
                NotificationCenter.personalNotificationsStack.notifications = notifications
                NotificationCenter.scheduleForPersonalUpdate()
            }
        }
    }
}
