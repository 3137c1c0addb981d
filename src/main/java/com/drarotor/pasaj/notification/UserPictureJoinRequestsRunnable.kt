/*
 * Runnable that schedules a forced join-requests update; UserPictureTarget queues it for type 1.
 */
package com.drarotor.pasaj.notification

internal class UserPictureJoinRequestsRunnable(p: Priority) : PriorityRunnable(p) {
    override fun run() = NotificationCenter.scheduleForJoinRequestsUpdate(true)
}
