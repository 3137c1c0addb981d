/*
 * Runnable that replaces the whole message stack with the latest per-conversation notifications
 * and schedules a messaging update. Later message runnables dereference that stack with !!.
 */
package com.drarotor.pasaj.notification

import android.util.LongSparseArray
import com.drarotor.pasaj.model.im.MessageNotification

internal class InitMessagesRunnable(private val latestMessages: LongSparseArray<MessageNotification>, priority: Priority) : PriorityRunnable(priority) {
    override fun run() {
        NotificationCenter.messageNotificationsStack = latestMessages
        NotificationCenter.scheduleForMessagingUpdate()
    }
}
