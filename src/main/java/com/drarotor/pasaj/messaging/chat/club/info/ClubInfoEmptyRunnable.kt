/*
 * A Runnable whose run does nothing, for callers needing a no-op.
 */
package com.drarotor.pasaj.messaging.chat.club.info

class ClubInfoEmptyRunnable : Runnable {
    override fun run() {}
}
