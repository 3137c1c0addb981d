package com.drarotor.pasaj.util.ad

import android.app.Activity
import android.os.Parcel
import android.os.Parcelable
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.util.ParcelableUtils
import ir.tapsell.plus.AdHolder
import ir.tapsell.plus.AdRequestCallback
import ir.tapsell.plus.AdShowListener
import ir.tapsell.plus.TapsellPlus
import ir.tapsell.plus.model.TapsellPlusAdModel
import ir.tapsell.plus.model.TapsellPlusErrorModel

/**
 * An item that can hold a Tapsell Plus native ad: the response id of the loaded ad and whether a
 * request for it is pending.
 */
interface TapsellNativeAd : NativeAd {
    var nativeAdId: String?
    var requestedNativeAd: Boolean

    /**
     * The post-details and conversations zones share one cached ad per zone; the others keep
     * their ad on each item.
     */
    object AdZones : NativeAd.AdZones() {
        @JvmField val TIMELINE_PRIMARY_PLUS = AdZone(AdZone.TIMELINE_PRIMARY_ZONE, TIMELINE_PRIMARY_AD_ID, false)
        @JvmField val NOTIFICATIONS_PLUS = AdZone(AdZone.NOTIFICATIONS_ZONE, NOTIFICATIONS_AD_ID, false)
        @JvmField val POST_DETAILS_PLUS = AdZone(AdZone.POST_DETAILS_ZONE, POST_DETAILS_AD_ID, true)
        @JvmField val CONVERSATIONS_PLUS = AdZone(AdZone.CONVERSATIONS_ZONE, CONVERSATIONS_AD_ID, true)
        @JvmField val TRIVIA_GAME_READY = AdZone(AdZone.TRIVIA_GAME_READY_ZONE, TRIVIA_GAME_READY_AD_ID, false)
    }

    class AdZone : NativeAd.AdZone<CachedAdHolder>, Parcelable {
        constructor(zone: Int, zoneId: String, cacheable: Boolean) : super(zone, zoneId, cacheable, if (cacheable) CachedAdHolder() else null)

        constructor(parcel: Parcel, loader: ClassLoader?) : super(parcel, loader)

        override fun getZoneLogTag(): String = when (mZone) {
            TIMELINE_PRIMARY_ZONE -> "TimelinePrimary"
            NOTIFICATIONS_ZONE -> "Notifications"
            POST_DETAILS_ZONE -> "PostDetails"
            CONVERSATIONS_ZONE -> "Conversations"
            TRIVIA_GAME_READY_ZONE -> "TriviaGameReady"
            else -> ""
        }

        companion object {
            const val TIMELINE_PRIMARY_ZONE = 1
            const val NOTIFICATIONS_ZONE = 2
            const val POST_DETAILS_ZONE = 3
            const val CONVERSATIONS_ZONE = 4
            const val TRIVIA_GAME_READY_ZONE = 5

            @JvmField val CREATOR = object : Parcelable.ClassLoaderCreator<AdZone> {
                override fun createFromParcel(parcel: Parcel): AdZone = AdZone(parcel, null)

                override fun createFromParcel(parcel: Parcel, loader: ClassLoader): AdZone = AdZone(parcel, loader)

                override fun newArray(size: Int): Array<AdZone?> = arrayOfNulls(size)
            }
        }
    }

    /** The ad a cacheable zone shares between its items; it always counts as an ad. */
    class CachedAdHolder() : TapsellNativeAd, Parcelable {
        override var nativeAdId: String? = null
        override var requestedNativeAd = false

        override fun isAd(): Boolean = true

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            ParcelableUtils.write(dest, requestedNativeAd)
            ParcelableUtils.write(dest, nativeAdId)
        }

        constructor(parcel: Parcel) : this() {
            // A pending request's callback is not carried over, so a restored holder starts idle.
            ParcelableUtils.readBoolean(parcel)
            nativeAdId = ParcelableUtils.readString(parcel)
        }

        companion object {
            @JvmField val CREATOR = object : Parcelable.Creator<CachedAdHolder> {
                override fun createFromParcel(parcel: Parcel): CachedAdHolder = CachedAdHolder(parcel)

                override fun newArray(size: Int): Array<CachedAdHolder?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        const val TIMELINE_PRIMARY_AD_ID = "YOUR_TAPSELL_TIMELINE_PRIMARY_ZONE_ID"
        const val NOTIFICATIONS_AD_ID = "YOUR_TAPSELL_NOTIFICATIONS_ZONE_ID"
        const val POST_DETAILS_AD_ID = "YOUR_TAPSELL_POST_DETAILS_ZONE_ID"
        const val CONVERSATIONS_AD_ID = "YOUR_TAPSELL_CONVERSATIONS_ZONE_ID"
        const val TRIVIA_GAME_READY_AD_ID = "YOUR_TAPSELL_TRIVIA_GAME_READY_ZONE_ID"

        @JvmStatic
        fun preload(activity: Activity?, item: TapsellNativeAd, adZone: AdZone, callback: AdRequestCallback?) =
            request(activity, item, adZone, true, null, callback, null)

        /**
         * Requests an ad for [item] unless it isn't an ad or a request is pending; with an
         * [adHolder] the loaded ad is shown in it at once.
         */
        @JvmStatic
        @JvmOverloads
        fun request(activity: Activity?, item: TapsellNativeAd, adZone: AdZone, isPreload: Boolean, adHolder: AdHolder?,
                    callback: AdRequestCallback?, showListener: AdShowListener? = null) {
            if (activity == null || !item.isAd || item.requestedNativeAd) return
            Logger.log(adZone.zoneLogTag, "Tapsell${if (isPreload) " (preload)" else ""}: Requesting native ad...")
            item.requestedNativeAd = true
            TapsellPlus.requestNativeAd(activity, adZone.zoneId, object : AdRequestCallback() {
                override fun response(tapsellPlusAdModel: TapsellPlusAdModel) {
                    Logger.log(adZone.zoneLogTag, "Tapsell${if (isPreload) " (preload)" else ""}: Native ad available")
                    item.requestedNativeAd = false
                    item.nativeAdId = tapsellPlusAdModel.responseId
                    if (adZone.canCache()) adZone.setCacheExpiryTime()
                    if (adHolder != null) show(activity, adHolder, item, showListener)
                    callback?.response(tapsellPlusAdModel)
                }

                override fun error(message: String) {
                    Logger.log(adZone.zoneLogTag, "Tapsell${if (isPreload) " (preload)" else ""}: Native ad failed: $message")
                    item.requestedNativeAd = false
                    callback?.error(message)
                }
            })
        }

        /**
         * Shows the ad of [item] (or of the zone's shared holder for cacheable zones) in
         * [adHolder], requesting one first when there is none; an expired cached ad stays shown
         * while a new one is fetched.
         */
        @JvmStatic
        fun show(activity: Activity?, adHolder: AdHolder?, item: TapsellNativeAd, adZone: AdZone,
                 callback: AdRequestCallback?, showListener: AdShowListener?) {
            val ad = if (adZone.canCache()) adZone.cachedNativeAd else item
            if (ad.nativeAdId != null) {
                if (activity != null && adHolder != null) show(activity, adHolder, ad, showListener)
                if (adZone.isCacheExpired) request(activity, ad, adZone, true, adHolder, callback, showListener)
            } else {
                request(activity, ad, adZone, false, adHolder, callback, showListener)
            }
        }

        private fun show(activity: Activity, adHolder: AdHolder, item: TapsellNativeAd, showListener: AdShowListener?) {
            TapsellPlus.showNativeAd(activity, item.nativeAdId, adHolder, object : AdShowListener() {
                override fun onOpened(tapsellPlusAdModel: TapsellPlusAdModel) {
                    showListener?.onOpened(tapsellPlusAdModel)
                }

                override fun onClosed(tapsellPlusAdModel: TapsellPlusAdModel) {
                    showListener?.onClosed(tapsellPlusAdModel)
                }

                override fun onError(tapsellPlusErrorModel: TapsellPlusErrorModel) {
                    // A response id that can't be shown any more is dropped, so the next show
                    // requests a fresh ad.
                    item.nativeAdId = null
                    showListener?.onError(tapsellPlusErrorModel)
                }
            })
        }
    }
}
