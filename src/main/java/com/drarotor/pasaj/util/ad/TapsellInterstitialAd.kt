/*
 * Requests and shows Tapsell Plus interstitial ads for any object implementing this interface,
 * storing the response id from a successful request in its interstitialAdResponseId. request sets
 * that id on a response or clears it on an error, then forwards the result to an optional caller
 * callback. show hands the stored id to TapsellPlus.showInterstitialAd and forwards each show
 * event to an optional listener. requestAndShow chains the two, so show runs only after a
 * successful response. Three fixed zones map zone numbers to log tags.
 */
package com.drarotor.pasaj.util.ad

import android.annotation.SuppressLint
import android.app.Activity
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.util.LocaleManager
import ir.tapsell.plus.AdRequestCallback
import ir.tapsell.plus.AdShowListener
import ir.tapsell.plus.TapsellPlus
import ir.tapsell.plus.model.TapsellPlusAdModel
import ir.tapsell.plus.model.TapsellPlusErrorModel

/**
 * This is an interface for classes that can show Tapsell interstitial ads.
 */
interface TapsellInterstitialAd : InterstitialAd {
    companion object {
        const val POST_DETAILS_ZONE_ID = "5d07705cffe1ef0001e1ac3d"
        const val CHALLENGES_ZONE_ID = "5d32ffda6de9f600013662ac"
        const val ON_DEMAND_ZONE_ID = "61d0176eaee24564854943a7"

        @JvmStatic
        fun request(activity: Activity?, item: TapsellInterstitialAd, adZone: AdZone, callback: AdRequestCallback? = null) {
            // A null activity returns without requesting, leaving any earlier response id in
            // place.
            if (activity == null)
                return
            TapsellPlus.requestInterstitialAd(activity, adZone.zoneId, object : AdRequestCallback() {
                override fun error(error: String) {
                    Logger.log(adZone.zoneLogTag, "Tapsell: Interstitial ad error: $error")
                    // On failure a later show receives null rather than the id from an earlier
                    // response.
                    item.interstitialAdResponseId = null
                    callback?.error(error)
                }

                override fun response(adModel: TapsellPlusAdModel) {
                    Logger.log(adZone.zoneLogTag, "Tapsell: Interstitial ad available: $adModel")
                    // Repeated requests overwrite the id, so show always uses the most recent
                    // response.
                    item.interstitialAdResponseId = adModel.responseId
                    callback?.response(adModel)
                }
            })
        }

        @JvmStatic
        @JvmOverloads
        fun requestAndShow(activity: Activity?, item: TapsellInterstitialAd, adZone: AdZone, listener: AdShowListener? = null) {
            // Only response is overridden here, so on an error request logs it and clears the id,
            // but show is never reached.
            request(activity, item, adZone, object : Ad.SimpleAdRequestCallback() {
                override fun response(model: TapsellPlusAdModel?) {
                    show(activity, item, adZone, listener)
                }
            })
        }

        @JvmStatic
        fun show(activity: Activity?, item: TapsellInterstitialAd, adZone: AdZone, listener: AdShowListener? = null) {
            // The stored id is passed as is, including null, with no check like the one in the
            // Adivery show.
            activity ?: return
            TapsellPlus.showInterstitialAd(activity, item.interstitialAdResponseId, object : AdShowListener() {
                override fun onClosed(adModel: TapsellPlusAdModel) {
                    Logger.dLog(adZone.zoneLogTag, "Tapsell: Interstitial ad closed: $adModel")
                    // The locale is reapplied on close and on reward, but not on open or error.
                    LocaleManager.setNewLocale(activity, LocaleManager.getLanguage(activity))
                    listener?.onClosed(adModel)
                }

                override fun onError(error: TapsellPlusErrorModel) {
                    Logger.log(adZone.zoneLogTag, "Tapsell: Interstitial ad show error: $error")
                    listener?.onError(error)
                }

                override fun onOpened(adModel: TapsellPlusAdModel) {
                    Logger.dLog(adZone.zoneLogTag, "Tapsell: Interstitial ad opened: $adModel")
                    listener?.onOpened(adModel)
                }

                override fun onRewarded(adModel: TapsellPlusAdModel) {
                    Logger.log(adZone.zoneLogTag, "Tapsell: Interstitial ad finished: $adModel")
                    LocaleManager.setNewLocale(activity, LocaleManager.getLanguage(activity))
                    listener?.onRewarded(adModel)
                }
            })
        }
    }

    var interstitialAdResponseId: String?

    object AdZones : InterstitialAd.AdZones() {
        @JvmField
        val POST_DETAILS = AdZone(AdZone.POST_DETAILS_ZONE, POST_DETAILS_ZONE_ID)

        @JvmField
        val CHALLENGES = AdZone(AdZone.CHALLENGES_ZONE, CHALLENGES_ZONE_ID)

        @JvmField
        val ON_DEMAND = AdZone(AdZone.ON_DEMAND_ZONE, ON_DEMAND_ZONE_ID)
    }

    @SuppressLint("ParcelCreator")
    class AdZone(zone: Int, zoneId: String) : InterstitialAd.AdZone(zone, zoneId) {
        companion object {
            const val POST_DETAILS_ZONE: Int = 0
            const val CHALLENGES_ZONE: Int = 1
            const val ON_DEMAND_ZONE: Int = 2
        }

        /**
         * Example: zone 1 gives "Challenges". An unknown zone gives an empty tag rather than the
         * base class tag.
         */
        override fun getZoneLogTag(): String = when {
                mZone == POST_DETAILS_ZONE -> "PostDetails"
                mZone == CHALLENGES_ZONE -> "Challenges"
                mZone == ON_DEMAND_ZONE -> "OnDemand"
                else -> ""
            }
    }
}
