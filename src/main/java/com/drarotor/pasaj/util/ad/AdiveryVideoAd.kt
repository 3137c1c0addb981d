/*
 * Requests, caches and shows Adivery rewarded video ads for any object implementing this
 * interface, keeping the loaded placement id in that object's adiveryVideoAd property. request
 * registers one listener per zone id that passes each Adivery callback to the log, to the item and
 * to an optional caller listener. It then either shows at once, if the zone has loaded before, or
 * asks Adivery to prepare the ad. requestAndShow hooks show onto the load callback, and show calls
 * Adivery only when the item holds a non-null id. preparedZones is shared by every caller in the
 * process and is only ever added to.
 */
package com.drarotor.pasaj.util.ad

import android.annotation.SuppressLint
import android.content.Context
import com.adivery.sdk.Adivery
import com.adivery.sdk.AdiveryListener
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.util.LocaleManager

/**
 * This is an interface for classes that can show Adivery video ads.
 */
interface AdiveryVideoAd : VideoAd {
    companion object {
        const val ON_DEMAND_ZONE_ID = "14cf30ba-1dd9-4570-8d09-9dc5db54464f"

        // Zones whose rewarded ad has already been prepared once
        private val preparedZones = hashSetOf<AdZone>()

        @JvmStatic
        fun request(context: Context?, item: AdiveryVideoAd, adZone: AdZone, listener: AdiveryListener? = null) {
            // A null context returns before any listener is registered, so the item's id is left
            // unchanged.
            if (context == null)
                return
            Logger.log(adZone.zoneLogTag, "Adivery: Requesting video ad")
            // The listener stays registered until the ad is clicked, shown or closed, so any
            // listener left by an earlier request for the same zone id is removed first.
            Adivery.removePlacementListener(adZone.zoneId)
            Adivery.addPlacementListener(adZone.zoneId, object : AdiveryListener() {
                override fun log(placementId: String, message: String) {
                    Logger.log(adZone.zoneLogTag, "Adivery: Video ad log: $message")
                    listener?.log(placementId, message)
                }

                override fun onRewardedAdClicked(placementId: String) {
                    Logger.log(adZone.zoneLogTag, "Adivery: Video ad clicked")
                    // Reapplies the language LocaleManager reports for this context once the ad
                    // has been interacted with.
                    LocaleManager.setNewLocale(context, LocaleManager.getLanguage(context))
                    listener?.onRewardedAdClicked(placementId)
                    // The caller's listener runs before removal, so it still sees the click.
                    Adivery.removePlacementListener(placementId)
                }

                override fun onRewardedAdClosed(placementId: String, rewarded: Boolean) {
                    Logger.log(adZone.zoneLogTag, "Adivery: Video ad closed")
                    LocaleManager.setNewLocale(context, LocaleManager.getLanguage(context))
                    // Clearing the id turns later show calls into log-only no-ops until another
                    // load sets it.
                    item.adiveryVideoAd = null
                    listener?.onRewardedAdClosed(placementId, rewarded)
                    Adivery.removePlacementListener(placementId)
                }

                override fun onRewardedAdLoaded(placementId: String) {
                    Logger.log(adZone.zoneLogTag, "Adivery: Video ad available: $placementId")
                    // Marks the zone so the next request skips prepareRewardedAd and shows
                    // directly.
                    preparedZones.add(adZone)
                    item.adiveryVideoAd = placementId
                    listener?.onRewardedAdLoaded(placementId)
                }

                override fun onRewardedAdShown(placementId: String) {
                    Logger.log(adZone.zoneLogTag, "Adivery: Video ad shown")
                    item.adiveryVideoAd = null
                    listener?.onRewardedAdShown(placementId)
                    Adivery.removePlacementListener(placementId)
                }
            })
            // Example: on the first ON_DEMAND request the zone is not in the set, so
            // prepareRewardedAd runs and onRewardedAdLoaded adds it. On a second request the zone
            // is found, adiveryVideoAd is set to the zone id and show is called at once. In that
            // path this code does not invoke the caller listener's onRewardedAdLoaded.
            if (preparedZones.contains(adZone)) {
                item.adiveryVideoAd = adZone.zoneId
                show(context, item, adZone)
            } else
                Adivery.prepareRewardedAd(context, adZone.zoneId)
        }

        @JvmStatic
        fun requestAndShow(context: Context?, item: AdiveryVideoAd, adZone: AdZone) {
            // Only onRewardedAdLoaded is overridden, so the other forwarded callbacks fall to
            // AdiveryListener's own implementations.
            request(context, item, adZone, object : AdiveryListener() {
                override fun onRewardedAdLoaded(placementId: String) {
                    show(context, item, adZone)
                }
            })
        }

        @JvmStatic
        fun show(context: Context?, item: AdiveryVideoAd, adZone: AdZone) {
            context ?: return
            Logger.log(adZone.zoneLogTag, "Adivery: Showing video ad")
            // A null id, set after shown or closed or before any load, means only the log line is
            // written.
            if (item.adiveryVideoAd != null)
                Adivery.showAd(adZone.zoneId)
        }
    }

    /**
     * Set on load, or on a prepared-zone request, and cleared when the ad is shown or closed.
     */
    var adiveryVideoAd: String?

    @Suppress("ConvertObjectToDataObject")
    object AdZones : VideoAd.AdZones() {
        @JvmField
        val ON_DEMAND = AdZone(AdZone.ON_DEMAND_ZONE, ON_DEMAND_ZONE_ID)
    }

    @SuppressLint("ParcelCreator")
    class AdZone(zone: Int, zoneId: String) : VideoAd.AdZone(zone, zoneId) {
        companion object {
            const val ON_DEMAND_ZONE: Int = 0
        }

        /**
         * Zones other than ON_DEMAND_ZONE fall back to the base class tag.
         */
        override fun getZoneLogTag(): String = when {
                mZone == ON_DEMAND_ZONE -> "OnDemand"
                else -> super.getZoneLogTag()
            }
    }
}
