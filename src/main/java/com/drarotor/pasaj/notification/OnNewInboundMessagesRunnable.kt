/*
 * Runnable that stores a new inbound message notification under its conversation id and schedules
 * a messaging update. It replaces any earlier entry, and the stack must already be initialised.
 */
package com.drarotor.pasaj.notification

import com.drarotor.pasaj.model.im.MessageNotification

internal class OnNewInboundMessagesRunnable(private val notification: MessageNotification, priority: Priority) : PriorityRunnable(priority) {
    override fun run() {
        NotificationCenter.messageNotificationsStack!!.put(notification.linkedConversation.id, notification)
        NotificationCenter.scheduleForMessagingUpdate()
    }
}
