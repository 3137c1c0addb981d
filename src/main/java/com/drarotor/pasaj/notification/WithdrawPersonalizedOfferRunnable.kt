package com.drarotor.pasaj.notification

/**
 * A [PriorityRunnable] for [NotificationCenter].
 * This will remove the active personalized offer assuming its id matches the provided [offerId],
 * then schedule a personalized offer update.
 */
internal class WithdrawPersonalizedOfferRunnable(private val offerId: String?, priority: Priority) : PriorityRunnable(priority) {
    override fun run() {
        NotificationCenter.run {
            // Clears only when the ids match; a stale withdraw leaves the current offer in place.
            if (personalizedOffers?.id == offerId)
                personalizedOffers = null

            // An update is scheduled even when nothing was cleared.
            scheduleForPersonalizedOfferUpdate(true)
        }
    }
}
