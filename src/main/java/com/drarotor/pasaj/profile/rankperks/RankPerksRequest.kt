package com.drarotor.pasaj.profile.rankperks

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import com.drarotor.pasaj.messaging.request.model.Profile

class RankPerksRequest(presenter: RankPerksContract.Presenter) : WebSocketBaseRequest(presenter) {

    /**
     * Configures the rank perk with the given perk.
     *
     * @param rank the rank id which the configuration will be applied to.
     * @param perk the perk id which will be configured.
     *
     * @return the requestId
     */
    fun configureRankPerk(rank: Int, perk: Int): Long {
        val request = Profile.configureRankPerk(rank, perk)
        send(request)
        // The caller keeps this id to match the reply to this request.
        return request.id
    }

    /**
     * Gets the perks information.
     *
     * @return the requestId
     */
    fun getPerksInfo(): Long {
        val request = Profile.getRankPerks()
        send(request)
        // Returned so the presenter can drop replies that arrive after a newer request.
        return request.id
    }
}
