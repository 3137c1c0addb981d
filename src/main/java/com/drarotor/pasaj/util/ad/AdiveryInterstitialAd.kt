/*
 * Loads and shows Adivery interstitial ads for numbered zones and tracks each item's ready ad in
 * adiveryInterstitialAd. request registers a listener for the zone's placement. That listener
 * writes the placement id into the item on load, clears it on show or close, and passes every
 * event on to an optional caller listener. After registering, request either shows at once, if the
 * zone has loaded before, or asks the SDK to prepare an ad. preparedZones lives in the companion,
 * so every item and caller shares it, and nothing here removes a zone from it. requestAndShow
 * chains request to show through the load callback.
 */
package com.drarotor.pasaj.util.ad

import android.annotation.SuppressLint
import android.content.Context

import com.adivery.sdk.Adivery
import com.adivery.sdk.AdiveryListener
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.util.LocaleManager

import java.util.HashSet

interface AdiveryInterstitialAd : InterstitialAd {
    /**
     * Holds a placement id only between a load and the next show or close. show checks that it is
     * non-null before calling the SDK.
     */
    var adiveryInterstitialAd: String?

    companion object {
        const val CHALLENGES_ID = "YOUR_ADIVERY_CHALLENGES_PLACEMENT_ID"
        const val ON_DEMAND_ID = "YOUR_ADIVERY_ON_DEMAND_PLACEMENT_ID"
        // Because this set is shared, one load for a zone sends later requests from any item
        // straight down the show-at-once path.
        private val preparedZones = HashSet<AdZone>()

        @JvmStatic
        fun request(
            context: Context?,
            item: AdiveryInterstitialAd,
            adZone: AdZone,
            listener: AdiveryListener? = null
        ) {
            // A null context returns silently. No listener is registered and no callback fires.
            val ctx = context ?: return
            Logger.log(adZone.zoneLogTag, "Adivery: Requesting interstitial ad")
            // The listener for this placement removes itself on click, close or show, but not on
            // load, so any listener left by an earlier request for the same zone id is removed first.
            Adivery.removePlacementListener(adZone.zoneId)
            Adivery.addPlacementListener(adZone.zoneId, object : AdiveryListener() {
                override fun log(placementId: String, message: String) {
                    Logger.log(adZone.zoneLogTag, "Adivery: Interstitial ad log: $message")
                    listener?.log(placementId, message)
                }
                override fun onInterstitialAdClicked(placementId: String) {
                    Logger.log(adZone.zoneLogTag, "Adivery: Interstitial ad clicked")
                    // After a click, and also after a close, the locale is re-applied from the
                    // stored language on the context captured when the request was made.
                    LocaleManager.setNewLocale(ctx, LocaleManager.getLanguage(ctx))
                    listener?.onInterstitialAdClicked(placementId)
                    Adivery.removePlacementListener(placementId)
                }
                override fun onInterstitialAdClosed(placementId: String) {
                    Logger.log(adZone.zoneLogTag, "Adivery: Interstitial ad closed")
                    LocaleManager.setNewLocale(ctx, LocaleManager.getLanguage(ctx))
                    item.adiveryInterstitialAd = null
                    listener?.onInterstitialAdClosed(placementId)
                    Adivery.removePlacementListener(placementId)
                }
                override fun onInterstitialAdLoaded(placementId: String) {
                    Logger.log(adZone.zoneLogTag, "Adivery: Interstitial ad available: $placementId")
                    // Once a zone is recorded here, later requests for it skip
                    // prepareInterstitialAd.
                    preparedZones.add(adZone)
                    item.adiveryInterstitialAd = placementId
                    listener?.onInterstitialAdLoaded(placementId)
                }
                override fun onInterstitialAdShown(placementId: String) {
                    Logger.log(adZone.zoneLogTag, "Adivery: Interstitial ad shown")
                    item.adiveryInterstitialAd = null
                    listener?.onInterstitialAdShown(placementId)
                    Adivery.removePlacementListener(placementId)
                }
            })
            // The listener is registered before this branch, so the show-at-once path still
            // receives the shown and closed callbacks. That path also sets the item's id straight
            // to the zone id rather than waiting for a load, so the null check in show passes.
            if (preparedZones.contains(adZone)) {
                item.adiveryInterstitialAd = adZone.zoneId
                show(ctx, item, adZone)
            } else {
                Adivery.prepareInterstitialAd(ctx, adZone.zoneId)
            }
        }

        @JvmStatic
        fun requestAndShow(context: Context?, item: AdiveryInterstitialAd, adZone: AdZone) {
            request(context, item, adZone, object : AdiveryListener() {
                override fun onInterstitialAdLoaded(placementId: String) {
                    // show runs inside the load callback with the context the caller passed to
                    // requestAndShow.
                    show(context, item, adZone)
                }
            })
        }

        @JvmStatic
        fun show(context: Context?, item: AdiveryInterstitialAd, adZone: AdZone) {
            if (context == null) return
            Logger.log(adZone.zoneLogTag, "Adivery: Showing interstitial ad")
            // When the item holds no id, the log line is still written, but nothing is shown and
            // no callback reports it.
            if (item.adiveryInterstitialAd != null) {
                Adivery.showAd(adZone.zoneId)
            }
        }
    }

    @SuppressLint("ParcelCreator")
    class AdZone constructor(zone: Int, zoneId: String) : InterstitialAd.AdZone(zone, zoneId) {
        /**
         * The tag is looked up by zone number. Any number other than 0 or 1 gives an empty tag.
         */
        override fun getZoneLogTag(): String = when (mZone) {
            CHALLENGES_ZONE -> "Challenges"
            ON_DEMAND_ZONE -> "OnDemand"
            else -> ""
        }
        companion object {
            const val CHALLENGES_ZONE = 0
            const val ON_DEMAND_ZONE = 1
        }
    }

    object AdZones : InterstitialAd.AdZones() {
        @JvmField
        val CHALLENGES = AdZone(0, CHALLENGES_ID)
        @JvmField
        val ON_DEMAND = AdZone(1, ON_DEMAND_ID)
    }
}
