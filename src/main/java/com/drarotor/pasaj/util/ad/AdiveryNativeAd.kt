/*
 * Requests Adivery native ads, keeps them on an ad holder and binds them into an ad view. Each
 * holder carries the loaded SDK ad and a request-in-flight flag. An AdZone pairs a zone number
 * with a placement id and, when cacheable, one shared CachedAdHolder. The flow runs show(context,
 * …), which picks the holder, then either binds the ad it already has or calls request. request
 * runs the Adivery call, whose onAdLoaded stores the ad, renews the zone's cache expiry, binds the
 * view and then forwards to the caller's callback.
 */
package com.drarotor.pasaj.util.ad

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.adivery.sdk.Adivery
import com.adivery.sdk.AdiveryNativeCallback
import com.google.android.material.button.MaterialButton
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.drawableObj
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.util.ParcelableUtils

interface AdiveryNativeAd : NativeAd {
    /**
     * The SDK ad last loaded for this holder, or null until the first load succeeds; a failed load
     * leaves the previous value in place.
     */
    var nativeAd: com.adivery.sdk.NativeAd?
    var requestedNativeAd: Boolean

    fun hasNativeAd(): Boolean {
        return nativeAd != null
    }

    /**
     * Only PRIVATE_CHAT and POST_DETAILS are cacheable, so only they get a shared CachedAdHolder;
     * NOTIFICATIONS and ON_DEMAND keep their ad on each item.
     */
    object AdZones : NativeAd.AdZones() {
        @JvmField val PRIVATE_CHAT = AdZone(AdZone.PRIVATE_CHAT_ZONE, PRIVATE_CHAT_AD_ID, true)
        val NOTIFICATIONS = AdZone(AdZone.NOTIFICATIONS_ZONE, NOTIFICATIONS_AD_ID, false)
        @JvmField val POST_DETAILS = AdZone(AdZone.POST_DETAILS_ZONE, POST_DETAILS_AD_ID, true)
        @JvmField val ON_DEMAND = AdZone(AdZone.ON_DEMAND_ZONE, ON_DEMAND_AD_ID, false)
    }

    class AdZone : NativeAd.AdZone<CachedAdHolder>, Parcelable {
        constructor(zone: Int, zoneId: String, cacheable: Boolean) : super(zone, zoneId, cacheable, if (cacheable) CachedAdHolder() else null)

        companion object {
            const val PRIVATE_CHAT_ZONE = 1
            const val NOTIFICATIONS_ZONE = 2
            const val POST_DETAILS_ZONE = 3
            const val ON_DEMAND_ZONE = 4

            @JvmField val CREATOR = object : Parcelable.ClassLoaderCreator<AdZone> {
                override fun createFromParcel(parcel: Parcel): AdZone = AdZone(parcel, null)

                override fun createFromParcel(parcel: Parcel, loader: ClassLoader): AdZone = AdZone(parcel, loader)

                override fun newArray(size: Int): Array<AdZone?> = arrayOfNulls(size)
            }
        }

        /**
         * Unknown zone numbers get an empty log tag instead of failing.
         */
        override fun getZoneLogTag(): String {
            return when (mZone) {
                PRIVATE_CHAT_ZONE -> "PrivateChat"
                NOTIFICATIONS_ZONE -> "Notifications"
                POST_DETAILS_ZONE -> "PostDetails"
                ON_DEMAND_ZONE -> "OnDemand"
                else -> ""
            }
        }

        constructor(parcel: Parcel, loader: ClassLoader?) : super(parcel, loader)
    }

    /**
     * Holder shared by every item of a cacheable zone; isAd is true so the guard in request lets
     * it through.
     */
    class CachedAdHolder constructor() : AdiveryNativeAd, Parcelable {
        override var nativeAd: com.adivery.sdk.NativeAd? = null
        override var requestedNativeAd = false

        override fun isAd(): Boolean = true

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The request flag is written first and must be read back first, in the same order, by the
         * Parcel constructor below.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            ParcelableUtils.write(dest, requestedNativeAd)
            dest.writeValue(nativeAd)
        }

        constructor(parcel: Parcel, loader: ClassLoader?) : this() {
            // A pending request's callback is not carried over, so a restored holder starts idle.
            ParcelableUtils.readBoolean(parcel)
            nativeAd = parcel.readValue(com.adivery.sdk.NativeAd::class.java.classLoader) as com.adivery.sdk.NativeAd?
        }

        companion object {
            @JvmField val CREATOR = object : Parcelable.ClassLoaderCreator<CachedAdHolder> {
                override fun createFromParcel(parcel: Parcel): CachedAdHolder = CachedAdHolder(parcel, null)

                override fun createFromParcel(source: Parcel, loader: ClassLoader): CachedAdHolder = CachedAdHolder(source, loader)

                override fun newArray(size: Int): Array<CachedAdHolder?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        const val PRIVATE_CHAT_AD_ID = "YOUR_ADIVERY_PRIVATE_CHAT_PLACEMENT_ID"
        const val NOTIFICATIONS_AD_ID = "YOUR_ADIVERY_NOTIFICATIONS_PLACEMENT_ID"
        const val POST_DETAILS_AD_ID = "YOUR_ADIVERY_POST_DETAILS_PLACEMENT_ID"
        const val ON_DEMAND_AD_ID = "YOUR_ADIVERY_ON_DEMAND_PLACEMENT_ID"

        @JvmStatic fun preload(context: Context?, item: AdiveryNativeAd, adZone: AdZone, callback: AdiveryNativeCallback?) {
            Log.v("AdiverDebugTag", "preload Method: ")
            request(context, item, adZone, true, null, callback)
        }

        @JvmStatic fun request(context: Context?, item: AdiveryNativeAd, adZone: AdZone, isPreload: Boolean, view: View?, callback: AdiveryNativeCallback?) {
            Log.v("AdiverDebugTag", "request Method: ")
            // Returns with no request when there is no context, when the item is not an ad, or
            // when a request for it is already pending.
            if (context == null || !item.isAd || item.requestedNativeAd) return
            Logger.log(adZone.zoneLogTag, "Adivery${if (isPreload) " (preload)" else ""}: Requesting native banner ad...")
            // Set before the asynchronous call, so repeated show calls return early until
            // onAdLoaded or onAdLoadFailed clears it; click and shown callbacks leave it alone.
            item.requestedNativeAd = true
            // For a non-preload request the view stays hidden until an ad has loaded. It is shown
            // again only by show(view, item) in onAdLoaded.
            if (!isPreload) view.hide()
            Adivery.requestNativeAd(context, adZone.zoneId, object : AdiveryNativeCallback() {
                override fun onAdLoaded(ad: com.adivery.sdk.NativeAd) {
                    Log.i("AdiverDebugTag", "onAdLoaded: ")
                    Logger.log(adZone.zoneLogTag, "Adivery${if (isPreload) " (preload)" else ""}: Native banner ad available: $ad")
                    item.requestedNativeAd = false
                    item.nativeAd = ad

                    // Every successful load restarts the cache lifetime, which show checks through
                    // isCacheExpired.
                    if (adZone.canCache()) adZone.setCacheExpiryTime()

                    // Preloads pass a null view, so they only store the ad; a refresh started by
                    // show passes its view and rebinds it with the new ad.
                    if (view != null) show(view, item)

                    callback?.onAdLoaded(ad)
                }

                override fun onAdLoadFailed(reason: String) {
                    Log.i("AdiverDebugTag", "onAdLoadFailed: ")
                    Logger.log(adZone.zoneLogTag, "Adivery${if (isPreload) " (preload)" else ""}: Native banner ad load failed: $reason")
                    // Clearing the flag lets a later show or request retry the load.
                    item.requestedNativeAd = false
                    callback?.onAdLoadFailed(reason)
                }

                override fun onAdClicked() {
                    Log.i("AdiverDebugTag", "onAdClicked: ")
                    Logger.log(adZone.zoneLogTag, "Adivery${if (isPreload) " (preload)" else ""}: Native banner ad clicked")
                    callback?.onAdClicked()
                }

                override fun onAdShowFailed(reason: String) {
                    Log.i("AdiverDebugTag", "onAdShowFailed: ")
                    Logger.log(adZone.zoneLogTag, "Adivery${if (isPreload) " (preload)" else ""}: Native banner ad show failed: $reason")
                    callback?.onAdShowFailed(reason)
                }

                override fun onAdShown() {
                    Log.i("AdiverDebugTag", "onAdShown: ")
                    Logger.log(adZone.zoneLogTag, "Adivery${if (isPreload) " (preload)" else ""}: Native banner ad shown")
                    callback?.onAdShown()
                }
            })
        }

        @JvmStatic fun show(context: Context?, adView: View, item: AdiveryNativeAd, adZone: AdZone, callback: AdiveryNativeCallback?) {
            Log.v("AdiverDebugTag", "show Method: ")
            // Cacheable zones keep their ad in the zone's shared holder instead of the item
            val ad = if (adZone.canCache()) adZone.cachedNativeAd else item
            if (ad.hasNativeAd()) {
                show(adView, ad)
                // An expired cached ad stays on screen while a refresh runs as a preload, so the
                // view is not hidden; onAdLoaded then binds the fresh ad into it.
                if (adZone.isCacheExpired) request(context, ad, adZone, true, adView, callback)
            } else {
                // With no ad yet, the request is not a preload, so the view is hidden until the
                // load succeeds.
                request(context, ad, adZone, false, adView, callback)
            }
        }

        /**
         * Binds only when the stored ad is the SDK's Adivery network native ad type; otherwise the
         * view is left as it is, hidden if request hid it.
         */
        @JvmStatic fun show(adView: View, item: AdiveryNativeAd) {
            Log.v("AdiverDebugTag", "show Method: 2")
            (item.nativeAd as? com.adivery.sdk.networks.adivery.AdiveryNativeAd)?.let { ad ->
                ad.recordImpression()

                // Each lookup may return null, and the safe calls below let a layout leave out any
                // of these four views.
                val headlineView = adView.findViewById<TextView>(R.id.adivery_headline)
                val descriptionView = adView.findViewById<TextView>(R.id.adivery_description)
                val iconView = adView.findViewById<ImageView>(R.id.adivery_icon)
                val ctaView = adView.findViewById<MaterialButton>(R.id.adivery_call_to_action)

                headlineView?.text = ad.headline
                descriptionView?.text = ad.description
                iconView?.drawableObj = ad.icon
                // The click listener records the click on the SDK ad.
                ctaView?.apply {
                    text = ad.callToAction
                    setOnClickListener { ad.recordClick() }
                }

                // The view is made visible only after its fields are filled.
                adView.show()
            }
        }
    }
}
