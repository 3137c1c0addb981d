/*
 * Runnable applied when a conversation is marked seen; the passed notification holds what should
 * remain. An empty message list cancels the conversation's messaging notification and removes its
 * entry. Otherwise the entry is replaced. A forced messaging update follows in both cases.
 */
package com.drarotor.pasaj.notification

import androidx.core.app.NotificationManagerCompat
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.model.im.MessageNotification

internal class MarkConversationAsSeenRunnable(private val notification: MessageNotification, private val conversationId: Long, priority: Priority) : PriorityRunnable(priority) {
    override fun run() {
        if (notification.messages.isEmpty()) {
            // Same tag and folded id as in DeleteMessagesSuccessfulRunnable, so both cancel the
            // same notification.
            NotificationManagerCompat.from(MainApplication.getAppContext()).cancel("messaging", (conversationId % Integer.MAX_VALUE).toInt())
            NotificationCenter.messageNotificationsStack!!.remove(conversationId)
        } else
            NotificationCenter.messageNotificationsStack!!.put(conversationId, notification)
        NotificationCenter.scheduleForMessagingUpdate(true)
    }
}
