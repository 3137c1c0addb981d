/*
 * Runnable that merges incoming follow requests into the personal stack. It adds only requests not
 * already present by equals and schedules a personal update only when something was added.
 */
package com.drarotor.pasaj.notification

import com.drarotor.pasaj.model.notification.FollowRequest

internal class HandleFollowRequestsRunnable(private val followRequestsToAdd: ArrayList<FollowRequest>, priority: Priority) : PriorityRunnable(priority) {
    override fun run() {
        val followRequests = NotificationCenter.personalNotificationsStack.followRequests ?: arrayListOf()
        // The copy leaves followRequestsToAdd unchanged. Duplicates inside the incoming list
        // itself are not collapsed.
        ArrayList(followRequestsToAdd).apply { removeAll(followRequests) }.takeIf { it.isNotEmpty() }?.let { newRequests ->
            followRequests += newRequests
            NotificationCenter.personalNotificationsStack.followRequests = followRequests
            NotificationCenter.scheduleForPersonalUpdate()
        }
    }
}
