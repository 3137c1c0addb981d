package com.drarotor.pasaj.notification

import androidx.core.app.NotificationManagerCompat
import com.drarotor.pasaj.component.app.MainApplication

/**
 * A [PriorityRunnable] for [NotificationCenter].
 * This will remove the follow requests whose ids are contained in [requestIds] from the [NotificationCenter]'s
 * [personal notification stack][NotificationCenter.personalNotificationsStack].
 */
internal class RemoveFollowRequestsRunnable(private val requestIds: HashSet<String>, priority: Priority) : PriorityRunnable(priority) {
    override fun run() {
        var requests = NotificationCenter.personalNotificationsStack.followRequests
        if (requests != null) {
            var removed = false
            // Iterates from the end so removeAt does not shift the indices still to be visited.
            for (i in requests.lastIndex downTo 0) {
                if (requestIds.contains(requests[i].id)) {
                    requests.removeAt(i)
                    removed = true
                }
            }

            // Nothing is written back or rescheduled when no id matched, which avoids a needless
            // personal update.
            if (removed) {
                if (requests.isEmpty()) {
                    // No follow requests left, so their notifications are cancelled
                    val notificationManager = NotificationManagerCompat.from(MainApplication.getAppContext())
                    // With the list empty, both personal follow-request notifications are
                    // cancelled by tag and id.
                    notificationManager.cancel("personal", 2147483646)
                    notificationManager.cancel("personal", 2147483645)
                    // An empty list is stored as null, so later readers see a null stack rather
                    // than an empty one.
                    requests = null
                }

                NotificationCenter.run {
                    personalNotificationsStack.followRequests = requests
                    scheduleForPersonalUpdate()
                }
            }
        }
    }
}
