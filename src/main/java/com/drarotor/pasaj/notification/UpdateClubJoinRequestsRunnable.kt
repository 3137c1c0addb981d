/*
 * Merges a club's join-request update into the per-club stack kept by NotificationCenter, then
 * schedules a join-request refresh. For a club already in the stack it drops requests whose sId
 * was removed and puts new ones in front. For an unknown club it stores a copy of the update with
 * the removed ids cleared.
 */
package com.drarotor.pasaj.notification

import com.drarotor.pasaj.model.im.club.join.requests.JoinRequest
import com.drarotor.pasaj.model.im.club.join.requests.UpdateJoinRequests

/**
 * This class is a [PriorityRunnable] used by the [NotificationCenter] when the status of [club join requests][UpdateJoinRequests]
 * has changed.
 */
class UpdateClubJoinRequestsRunnable(private val updateJoinRequests: UpdateJoinRequests, priority: Priority)
    : PriorityRunnable(priority) {
    override fun run() {
        val clubId = updateJoinRequests.club.id
        var updates = NotificationCenter.joinRequestNotificationsStack.get(clubId)
        if (updates != null) {
            val addedRequests = if (updateJoinRequests.hasAddedRequests())
                ArrayList(updateJoinRequests.addedRequests)
            else
                ArrayList<JoinRequest>()
            // Creates and attaches the list when missing, so the edits below land in the stored
            // update.
            val existingRequests = updates.addedRequests ?: ArrayList<JoinRequest>().also { updates.addedRequests = it }

            if (updateJoinRequests.hasRemovedRequestIds()) {
                for (i in existingRequests.lastIndex downTo 0) {
                    val request = existingRequests[i]
                    if (updateJoinRequests.removedRequestSIds.contains(request.sId))
                        existingRequests.removeAt(i)
                }
            }

            // Uses JoinRequest equality, so a request that is already stored is not added a second
            // time.
            addedRequests.removeAll(existingRequests)

            if (addedRequests.isNotEmpty())
                // New requests go in front, in their given order. For example, stored [A, B], with
                // B's sId removed and [C, A] added, ends as [C, A].
                existingRequests.addAll(0, addedRequests)
        }
        else {
            updates = UpdateJoinRequests(updateJoinRequests).apply { removedRequestSIds = null }
        }

        NotificationCenter.run {
            joinRequestNotificationsStack.put(clubId, updates)
            scheduleForJoinRequestsUpdate()
        }
    }
}
