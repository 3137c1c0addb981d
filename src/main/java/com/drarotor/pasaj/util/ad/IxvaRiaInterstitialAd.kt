/*
 * Loads and shows IxvaRia interstitial ads through the static InterstitialActivity API and records
 * the load state on each item. On every call, request sets up the app key, initializes, installs a
 * load listener and then starts loading. The listener stores the zone id in the item on success,
 * clears it on failure and forwards either result to an optional caller listener. requestAndShow
 * passes a listener whose load callback calls show with the same activity.
 */
package com.drarotor.pasaj.util.ad

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context

import com.ixvaria.sdk.InterstitialActivity
import com.ixvaria.sdk.f
import com.drarotor.pasaj.logger.Logger

import listeners.AdPoleLoadCallback

interface IxvaRiaInterstitialAd : InterstitialAd {
    /**
     * Set to the zone id on load and to null on a failed load. Nothing in this file clears it
     * after an ad is shown.
     */
    var ixvaRiaInterstitialAd: String?

    companion object {
        const val ON_DEMAND_ZONE_ID = "YOUR_IXVARIA_ZONE_ID"

        @JvmStatic
        @JvmOverloads
        fun request(
            context: Context?,
            item: IxvaRiaInterstitialAd,
            adZone: AdZone,
            listener: Ad.SimpleIxvaRiaLoadDataListener? = null
        ) {
            // A null context returns silently, and no failure callback is sent.
            if (context == null) return
            // The key setup and init run again on every request, before the listener is set and
            // loadAd is called.
            f.c(context, "YOUR_IXVARIA_APP_KEY")
            InterstitialActivity.init(context)
            InterstitialActivity.setIxvaRiaLoadDataListener(object : AdPoleLoadCallback {
                override fun onAdFailedToLoad() {
                    Logger.log(adZone.zoneLogTag, "Tapsell: Interstitial ad error!")
                    item.ixvaRiaInterstitialAd = null
                    listener?.onAdFailedToLoad()
                }

                override fun onAdLoaded() {
                    Logger.log(adZone.zoneLogTag, "IxvaRia: Interstitial ad available: ${adZone.zoneId}")
                    // The zone id is stored because this callback receives no placement id of its
                    // own.
                    item.ixvaRiaInterstitialAd = adZone.zoneId
                    listener?.onAdLoaded()
                }
            })
            // Loading starts only after the listener is set, so the result reaches this request's
            // listener and the caller's.
            InterstitialActivity.loadAd()
        }

        @JvmStatic
        fun requestAndShow(activity: Activity?, item: IxvaRiaInterstitialAd, adZone: AdZone) {
            // The activity serves as the context for request and is passed on unchanged to show.
            request(activity, item, adZone, object : Ad.SimpleIxvaRiaLoadDataListener() {
                override fun onAdLoaded() {
                    show(activity, item, adZone)
                }
            })
        }

        @JvmStatic
        fun show(activity: Activity?, item: IxvaRiaInterstitialAd, adZone: AdZone) {
            // show does not check item.ixvaRiaInterstitialAd. It calls InterstitialActivity.show()
            // whenever the activity is non-null.
            if (activity == null) return
            Logger.dLog(adZone.zoneLogTag, "IxvaRia: Showing interstitial ad...")
            InterstitialActivity.show()
        }
    }

    @SuppressLint("ParcelCreator")
    class AdZone constructor(zone: Int, zoneId: String) : InterstitialAd.AdZone(zone, zoneId) {
        /**
         * Only zone 0 has a tag. Every other number logs with an empty tag.
         */
        override fun getZoneLogTag(): String = when (mZone) {
            ON_DEMAND_ZONE -> "OnDemand"
            else -> ""
        }
        companion object {
            const val ON_DEMAND_ZONE = 0
        }
    }

    object AdZones : InterstitialAd.AdZones() {
        /**
         * The number 0 matches ON_DEMAND_ZONE, so this instance gets the "OnDemand" tag.
         */
        @JvmField
        val ON_DEMAND = AdZone(0, ON_DEMAND_ZONE_ID)
    }
}
