/*
 * Runnable that appends incoming call requests not already in NotificationCenter's call-request
 * list. It schedules a calls update only if any were new.
 */
package com.drarotor.pasaj.notification

import com.drarotor.pasaj.data.calls.entities.CallRequest

internal class NotifyNewCallRequestsRunnable(private val callRequestsToAdd: ArrayList<CallRequest>, priority: Priority) : PriorityRunnable(priority) {
    override fun run() {
        NotificationCenter.callRequestsStack.run {
            // this@run is the existing stack. removeAll works on a copy, so callRequestsToAdd
            // itself is not changed.
            ArrayList(callRequestsToAdd).apply { removeAll(this@run) }.takeIf { it.isNotEmpty() }?.let { newCallRequests ->
                this += newCallRequests
                NotificationCenter.callRequestsStack = this
                NotificationCenter.scheduleForCallsUpdate()
            }
        }
    }
}
