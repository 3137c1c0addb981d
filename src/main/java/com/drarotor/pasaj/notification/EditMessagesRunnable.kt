/*
 * Runnable that copies edited text onto messages already held in a conversation's message
 * notification, matching each message to the edits array by message id. Messages without an edit
 * are left unchanged.
 */
package com.drarotor.pasaj.notification

import android.util.LongSparseArray
import com.drarotor.pasaj.model.im.EditedMessage

internal class EditMessagesRunnable(private val conversationId: Long, private val edits: LongSparseArray<EditedMessage>, priority: Priority) : PriorityRunnable(priority) {
    override fun run() {
        NotificationCenter.messageNotificationsStack!![conversationId]?.let {
            for (message in (it.messages ?: arrayListOf())) {
                edits[message.id]?.let {
                    message.text = it.text
                    message.isEdited = true
                    // Scheduled once per edited message. Nothing is scheduled when the
                    // conversation has no entry or no message matches.
                    NotificationCenter.scheduleForMessagingUpdate()
                }
            }
        }
    }
}
