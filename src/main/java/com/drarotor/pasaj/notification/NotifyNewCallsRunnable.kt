/*
 * Runnable that filters incoming calls, keeping only calls the user did not start and that did not
 * end successfully. It keeps none at all when channel 111 is disabled. Calls already in the
 * unsuccessful-calls stack are skipped and the rest appended.
 */
package com.drarotor.pasaj.notification

import com.drarotor.pasaj.model.call.Call
import com.drarotor.pasaj.model.call.CallStatus
import com.drarotor.pasaj.util.prefs.SharedPreference

internal class NotifyNewCallsRunnable(private val callsToAdd: ArrayList<Call>, private val notifSettings: SharedPreference.NotificationSettings, priority: Priority) : PriorityRunnable(priority) {
    override fun run() {
        ArrayList(callsToAdd).apply {
            for (index in indices.reversed())
                // Example: with channel 111 enabled, a self-initiated call or a SUCCESSFUL one is
                // removed, while an incoming call with any other status stays.
                if (!notifSettings.areNotificationsEnabledFor(111) || get(index).isSelfInitiated || get(index).status.`is`(CallStatus.SUCCESSFUL))
                    removeAt(index)
        }.apply {
            val calls = NotificationCenter.unsuccessfulCallsStack
            removeAll(calls)
            takeIf { isNotEmpty() }?.let { newCalls ->
                calls += newCalls
                NotificationCenter.unsuccessfulCallsStack = calls
                // Reached only when at least one call was appended.
                NotificationCenter.scheduleForCallsUpdate()
            }
        }
    }
}
