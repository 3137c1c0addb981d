/*
 * Runnable that only schedules a calls notification update; UserPictureTarget queues it for type
 * 3.
 */
package com.drarotor.pasaj.notification

internal class UserPictureCallsRunnable(priority: Priority) : PriorityRunnable(priority) {
    override fun run() = NotificationCenter.scheduleForCallsUpdate()
}
