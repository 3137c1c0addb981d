/*
 * Declares the shared video-ad contract: the eligibility, ready, loading and expiry state each
 * provider item keeps, a zone base whose log tag defaults to empty, and the choice of next
 * provider.
 */
package com.drarotor.pasaj.util.ad

import android.annotation.SuppressLint
import com.drarotor.pasaj.model.market.ad.AdProvider

interface VideoAd : Ad {
    @SuppressLint("ParcelCreator")
    abstract class AdZone(zone: Int, zoneId: String) : Ad.AdZone(zone, zoneId) {
        override fun getZoneLogTag(): String = ""
    }

    abstract class AdZones : Ad.AdZones()

    val isEligibleToWatch: Boolean
    var isReady: Boolean
    var isLoading: Boolean
    val isExpired: Boolean
    fun setExpiryTime()

    companion object {
        const val VIDEO_PRELOAD_RETRY_TIMER = 60

        /** Always answers Tapsell, whatever the current provider is. */
        @JvmStatic
        fun getNextEligibleProvider(currentProvider: AdProvider): AdProvider {
            return AdProvider.TAPSELL
        }
    }
}
