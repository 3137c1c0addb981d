/*
 * Runnable applied after messages are deleted; the passed notification holds what should remain
 * for the conversation. With no messages left, it cancels the conversation's messaging
 * notification and drops its entry. Otherwise it replaces the entry. Either way a forced messaging
 * update follows.
 */
package com.drarotor.pasaj.notification

import androidx.core.app.NotificationManagerCompat
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.model.im.MessageNotification

internal class DeleteMessagesSuccessfulRunnable(private val notification: MessageNotification, private val conversationId: Long, priority: Priority) : PriorityRunnable(priority) {
    override fun run() {
        if (notification.messages.isEmpty()) {
            // The id is the conversation id folded into Int range, e.g. 2147483650 % 2147483647 =
            // 3. A cancel only matches a notification posted with the same tag and id.
            NotificationManagerCompat.from(MainApplication.getAppContext()).cancel("messaging", (conversationId % Integer.MAX_VALUE).toInt())
            NotificationCenter.messageNotificationsStack!!.remove(conversationId)
        } else {
            NotificationCenter.messageNotificationsStack!!.put(conversationId, notification)
        }
        NotificationCenter.scheduleForMessagingUpdate(true)
    }
}
