/*
 * Runnable that drops call-history entries with deleted ids from the unsuccessful-calls stack.
 * When at least one is removed, it writes the list back and schedules a calls update. If the stack
 * is now empty, it first cancels two calls-tagged notifications.
 */
package com.drarotor.pasaj.notification

import androidx.core.app.NotificationManagerCompat
import com.drarotor.pasaj.component.app.MainApplication

internal class OnCallHistoriesDeletedRunnable(private val deletedIds: HashSet<String>, priority: Priority) : PriorityRunnable(priority) {
    override fun run() {
        NotificationCenter.unsuccessfulCallsStack.run {
            var removed = false
            for (index in indices.reversed())
                if (deletedIds.contains(get(index).id)) {
                    removeAt(index)
                    removed = true
                }
            if (removed) {
                // Id MAX_VALUE - 8 is also cancelled by NotifyRemovedCallRequestsRunnable, so it
                // is cleared when either list empties.
                if (isEmpty())
                    with(NotificationManagerCompat.from(MainApplication.getAppContext())) {
                        cancel("calls", Integer.MAX_VALUE - 6)
                        cancel("calls", Integer.MAX_VALUE - 8)
                    }
                NotificationCenter.unsuccessfulCallsStack = this
                NotificationCenter.scheduleForCallsUpdate()
            }
        }
    }
}
