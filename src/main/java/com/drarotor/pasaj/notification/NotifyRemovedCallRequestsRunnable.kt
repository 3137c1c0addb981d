/*
 * Runnable that removes call requests whose ids are in requestIds. If anything was removed, it
 * writes the list back and schedules a calls update. If the list became empty, it first cancels
 * two calls-tagged notifications.
 */
package com.drarotor.pasaj.notification

import androidx.core.app.NotificationManagerCompat
import com.drarotor.pasaj.component.app.MainApplication

internal class NotifyRemovedCallRequestsRunnable(private val requestIds: HashSet<String>, priority: Priority) : PriorityRunnable(priority) {
    override fun run() {
        val requests = NotificationCenter.callRequestsStack
        var removed = false
        // Backwards iteration keeps the remaining indices valid after each removeAt.
        for (index in requests.indices.reversed())
            if (requestIds.contains(requests[index].id)) {
                requests.removeAt(index)
                removed = true
            }
        if (removed) {
            if (requests.isEmpty()) {
                with(NotificationManagerCompat.from(MainApplication.getAppContext())) {
                    cancel("calls", Integer.MAX_VALUE - 7)
                    cancel("calls", Integer.MAX_VALUE - 8)
                }
            }
            NotificationCenter.callRequestsStack = requests
            NotificationCenter.scheduleForCallsUpdate()
        }
    }
}
