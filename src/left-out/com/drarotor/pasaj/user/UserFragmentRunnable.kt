/*
 * Runs one UserFragment action chosen by kind: 0 hides the progress bar, 1 shows the
 * network-failure header, and any other value shows the castle message, casting payload to suit.
 */
package com.drarotor.pasaj.user

import com.drarotor.pasaj.databinding.FragmentUserBinding
import kotlin.jvm.internal.e0_2

class UserFragmentRunnable(val fragment: UserFragment, val payload: Any, val kind: Int) : Runnable {
    override fun run() {
        when(kind) {
            0 -> UserFragment.hideProgressBarAction(fragment, payload as FragmentUserBinding)
            1 -> UserFragment.showNetworkFailedHeaderAction(fragment, payload as FragmentUserBinding)
            else -> UserFragment.showCastleMessageAction(fragment, payload as e0_2)
        }
    }
}
