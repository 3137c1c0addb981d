/*
 * Keeps a lazily built lookup from each advert's location value to its Advert, filled only with
 * supported adverts from a given Adverts or, when none is given, from SharedPreference's cached
 * adverts; getLocation builds it on first use and invalidateAdverts rebuilds it.
 */
package com.drarotor.pasaj.component.singleton

import android.util.SparseArray

import com.drarotor.pasaj.model.market.ad.AdLocation
import com.drarotor.pasaj.model.market.ad.Advert
import com.drarotor.pasaj.model.market.ad.Adverts
import com.drarotor.pasaj.util.prefs.SharedPreference

import kotlin.jvm.JvmStatic
import kotlin.jvm.Synchronized

object AdvertsSingleton {
    var isHappyHour = false

    private var sAdLocations: SparseArray<Advert>? = null

    @JvmStatic
    @Synchronized
    fun clearAdverts() {
        sAdLocations?.clear()
    }

    @Synchronized
    private fun collectLocations(adverts: Adverts?) {
        // The map is built only while unset, so after clearAdverts empties it, lookups return null
        // until invalidateAdverts resets it.
        if (sAdLocations == null) {
            sAdLocations = SparseArray<Advert>().also {
                (adverts ?: SharedPreference.Cache.getInstance().getAdverts())
                    .adverts
                    ?.forEach { advert ->
                        if (advert.isSupported)
                            // A later advert with the same location value replaces an earlier one.
                            it.put(advert.location.value(), advert)
                    }
            }
        }
    }

    @JvmStatic
    fun getLocation(location: AdLocation): Advert? {
        collectLocations(null)
        return sAdLocations?.get(location.value())
    }

    @JvmStatic
    @Synchronized
    fun invalidateAdverts(adverts: Adverts) {
        sAdLocations = null
        collectLocations(adverts)
    }
}
