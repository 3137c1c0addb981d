/*
 * Runnable that removes one deleted notification from the personal stack by equals. If it was
 * present, it cancels two personal-tagged notifications when none remain and schedules a personal
 * update.
 */
package com.drarotor.pasaj.notification

import androidx.core.app.NotificationManagerCompat
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.model.notification.Notification

internal class OnNotificationDeletedRunnable(private val notification: Notification, priority: Priority) : PriorityRunnable(priority) {
    override fun run() {
        NotificationCenter.personalNotificationsStack.notifications?.let {
            if (it.remove(notification)) {
                if (it.isEmpty())
                    with(NotificationManagerCompat.from(MainApplication.getAppContext())) {
                        cancel("personal", Integer.MAX_VALUE - 0)
                        cancel("personal", Integer.MAX_VALUE - 2)
                    }
                // An empty list is stored as null. HandleNotificationsRunnable then starts from a
                // fresh list next time.
                NotificationCenter.personalNotificationsStack.notifications = it.ifEmpty { null }
                NotificationCenter.scheduleForPersonalUpdate()
            }
        }
    }
}
