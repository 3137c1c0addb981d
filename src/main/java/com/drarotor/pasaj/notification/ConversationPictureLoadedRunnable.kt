/*
 * Runnable that asks NotificationCenter for a join-requests notification update, with the flag set
 * to true.
 */
package com.drarotor.pasaj.notification

internal class ConversationPictureLoadedRunnable(priority: Priority) : PriorityRunnable(priority) {
    override fun run() = NotificationCenter.scheduleForJoinRequestsUpdate(true)
}
