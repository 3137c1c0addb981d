package com.drarotor.pasaj.notification

import com.drarotor.pasaj.model.market.offer.PersonalizedOffers

/**
 * A [PriorityRunnable] for [NotificationCenter].
 * This will replace the active personalized offer by the new [offer] and schedule a personalized offer update.
 */
internal class ReplacePersonalizedOfferRunnable(private val offer: PersonalizedOffers, priority: Priority) : PriorityRunnable(priority) {
    override fun run() {
        NotificationCenter.run {
            // The previous offer is overwritten unconditionally, whatever its id.
            personalizedOffers = offer
            // Scheduled without the flag that the withdraw path passes.
            scheduleForPersonalizedOfferUpdate()
        }
    }
}
