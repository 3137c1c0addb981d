/*
 * Base for interstitial ad helpers: getNextEligibleProvider ignores its argument and always
 * returns TAPSELL, and the nested zone types are abstract bases extending Ad's.
 */
package com.drarotor.pasaj.util.ad

import android.annotation.SuppressLint
import com.drarotor.pasaj.model.market.ad.AdProvider

interface InterstitialAd : Ad {
    companion object {
        @JvmStatic
        fun getNextEligibleProvider(currentProvider: AdProvider): AdProvider {
            return AdProvider.TAPSELL
        }
    }

    abstract class AdZones : Ad.AdZones()

    @SuppressLint("ParcelCreator")
    abstract class AdZone(zone: Int, zoneId: String) : Ad.AdZone(zone, zoneId)
}
