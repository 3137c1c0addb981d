package com.drarotor.pasaj.notification

import com.drarotor.pasaj.model.market.offer.PersonalizedOffers

/**
 * A [PriorityRunnable] for [NotificationCenter].
 * This will set the new [offer] as the personalized offer and schedule a personalized offer update.
 */
internal class ShowPersonalizedOfferRunnable(private val offer: PersonalizedOffers, priority: Priority) : PriorityRunnable(priority) {
    override fun run() {
        NotificationCenter.run {
            // Same effect as the replace runnable: assign, then schedule an update.
            personalizedOffers = offer
            scheduleForPersonalizedOfferUpdate()
        }
    }
}
