/*
 * Loads and shows Tapsell rewarded video ads for one zone and keeps the ad item's loading, ready
 * and response-id state in step with the SDK callbacks. request marks the item as loading and asks
 * TapsellPlus for an ad. A response stores its id, sets ready and records the expiry time; an
 * error clears the id and both flags and logs an analytics event. show must follow a successful
 * request, because it passes the stored response id to the SDK, and closing or failing the ad
 * clears ready. Each caller callback is forwarded only after the item's state has been updated.
 */
package com.drarotor.pasaj.util.ad

import android.annotation.SuppressLint
import android.app.Activity
import androidx.core.os.bundleOf
import com.drarotor.pasaj.FirebaseAnalyticsSingleton
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.util.LocaleManager
import ir.tapsell.plus.AdRequestCallback
import ir.tapsell.plus.AdShowListener
import ir.tapsell.plus.TapsellPlus
import ir.tapsell.plus.model.TapsellPlusAdModel
import ir.tapsell.plus.model.TapsellPlusErrorModel

interface TapsellVideoAd : VideoAd {
    object AdZones : VideoAd.AdZones() {
        @JvmField val COMPETITION = AdZone(AdZone.COMPETITION_ZONE, COMPETITION_ZONE_ID)
        @JvmField val TRIVIA_GAME = AdZone(AdZone.TRIVIA_GAME_ZONE, TRIVIA_GAME_ZONE_ID)
    }

    @SuppressLint("ParcelCreator")
    class AdZone(zone: Int, zoneId: String) : VideoAd.AdZone(zone, zoneId) {
        companion object {
            const val COMPETITION_ZONE = 0
            const val TRIVIA_GAME_ZONE = 1
        }

        /**
         * Zone numbers other than these two fall back to the parent tag, which VideoAd.AdZone
         * defines as an empty string.
         */
        override fun getZoneLogTag(): String = when (mZone) {
                COMPETITION_ZONE -> "Competition"
                TRIVIA_GAME_ZONE -> "TriviaGame"
                else -> super.getZoneLogTag()
            }
    }

    companion object {
        const val COMPETITION_ZONE_ID = "YOUR_TAPSELL_COMPETITION_ZONE_ID"
        const val TRIVIA_GAME_ZONE_ID = "YOUR_TAPSELL_TRIVIA_GAME_ZONE_ID"

        @JvmStatic
        fun request(activity: Activity?, item: TapsellVideoAd, adZone: AdZone, adRequestCallback: AdRequestCallback?) {
            // A null activity makes the call a no-op: the item's state is left untouched and
            // neither callback runs.
            if (activity == null) return
            Logger.log(adZone.zoneLogTag, "Tapsell: Preparing video ad")
            // Set before the SDK call, so the item reads as loading until one of the two callbacks
            // below clears it.
            item.isLoading = true
            TapsellPlus.requestRewardedVideoAd(activity, adZone.zoneId, object : AdRequestCallback() {
                override fun error(error: String) {
                    Logger.log(adZone.zoneLogTag, "Tapsell: Video ad error: $error")
                    FirebaseAnalyticsSingleton.getInstance().logEvent("rewarded_video_load_failed", bundleOf("error" to error))
                    // The response id is cleared on failure, so a later show passes null rather
                    // than an id from an earlier load.
                    item.adResponseId = null
                    item.isLoading = false
                    item.isReady = false
                    adRequestCallback?.error(error)
                }

                override fun response(tapsellPlusAdModel: TapsellPlusAdModel) {
                    Logger.log(adZone.zoneLogTag, "Tapsell: Video ad is available")
                    // This id is what show later hands to the SDK; setExpiryTime runs only on
                    // success, after ready is set.
                    item.adResponseId = tapsellPlusAdModel.responseId
                    item.isLoading = false
                    item.isReady = true
                    item.setExpiryTime()
                    adRequestCallback?.response(tapsellPlusAdModel)
                }
            })
        }

        @JvmStatic
        fun show(activity: Activity?, item: TapsellVideoAd, adZone: AdZone, adShowListener: AdShowListener?) {
            // As in request, a null activity does nothing and no listener is invoked.
            if (activity == null) return
            Logger.log(adZone.zoneLogTag, "Tapsell: Showing video ad")
            TapsellPlus.showRewardedVideoAd(
                activity,
                item.adResponseId,
                object : AdShowListener() {
                    override fun onClosed(tapsellPlusAdModel: TapsellPlusAdModel) {
                        Logger.dLog(adZone.zoneLogTag, "Tapsell: Video ad closed: $tapsellPlusAdModel")
                        // Ready stays false after closing until a new request succeeds.
                        item.isReady = false
                        // Re-apply the app locale, which the ad activity may have changed
                        LocaleManager.setNewLocale(activity, LocaleManager.getLanguage(activity))
                        adShowListener?.onClosed(tapsellPlusAdModel)
                    }

                    override fun onError(tapsellPlusErrorModel: TapsellPlusErrorModel) {
                        Logger.log(adZone.zoneLogTag, "Tapsell: Video ad show error: $tapsellPlusErrorModel")
                        // A failed show clears ready, but unlike a failed load it leaves
                        // adResponseId and isLoading as they were.
                        item.isReady = false
                        FirebaseAnalyticsSingleton.getInstance().logEvent("rewarded_video_show_failed", bundleOf("error" to tapsellPlusErrorModel.errorMessage))
                        adShowListener?.onError(tapsellPlusErrorModel)
                    }

                    override fun onOpened(tapsellPlusAdModel: TapsellPlusAdModel) {
                        Logger.dLog(adZone.zoneLogTag, "Tapsell: Video ad opened: $tapsellPlusAdModel")
                        adShowListener?.onOpened(tapsellPlusAdModel)
                    }

                    // The reward is only forwarded here; the item's state is not changed, and
                    // ready is cleared later in onClosed.
                    override fun onRewarded(tapsellPlusAdModel: TapsellPlusAdModel) {
                        Logger.log(adZone.zoneLogTag, "Tapsell: Video ad finished: $tapsellPlusAdModel")
                        adShowListener?.onRewarded(tapsellPlusAdModel)
                    }
                }
            )
        }
    }

    /**
     * Written by request from the SDK response and read by show; it is null after a failed
     * request.
     */
    var adResponseId: String?
}
