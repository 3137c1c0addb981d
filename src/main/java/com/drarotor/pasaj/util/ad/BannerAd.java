/*
 * Loads and displays standard banner ads through TapsellPlus and defines the app's banner zones.
 * When the SDK answers a request with an ad, requestBanner logs it, calls showBanner to place the
 * banner into the given container, and only then forwards the response to the caller. showBanner
 * wraps the caller's optional listener so that each SDK event is logged under the zone's log tag
 * before it is passed on. AdZones holds one fixed AdZone per screen, pairing a zone code, which
 * picks the log tag, with the id sent to the SDK.
 */
package com.drarotor.pasaj.util.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.ViewGroup;

import com.drarotor.pasaj.logger.Logger;

import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.TapsellPlusBannerType;
import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.TapsellPlusErrorModel;

public interface BannerAd extends Ad
{
    String ADMOB_TEST_UNIT_ID = "ca-app-pub-3940256099942544/6300978111";

    /**
     * Uses a fixed 320x50 size and no show listener, so show events are only logged.
     */
    static void loadBanner(Activity activity, ViewGroup container, AdZone adZone, AdRequestCallback adRequestCallback)
    {
        requestBanner(activity, container, adZone, TapsellPlusBannerType.BANNER_320x50, adRequestCallback, null);
    }

    static void requestBanner(Activity activity, ViewGroup container, AdZone adZone, TapsellPlusBannerType type, AdRequestCallback adRequestCallback, AdShowListener adShowListener)
    {
        // With a null activity the method returns without calling either callback, so the caller
        // gets neither a response nor an error.
        if (activity == null) {
            return;
        }
        TapsellPlus.requestStandardBannerAd(activity, adZone.getZoneId(), type, new AdRequestCallback() {
            @Override
            public void response(TapsellPlusAdModel tapsellPlusAdModel)
            {
                Logger.log(adZone.getZoneLogTag(), "Tapsell: Banner ad available");
                // showBanner has already been called by the time the caller's response callback
                // runs.
                showBanner(activity, container, adZone, adShowListener);
                // Both callbacks are optional; when one is null, the result is only logged.
                if (adRequestCallback != null) {
                    adRequestCallback.response(tapsellPlusAdModel);
                }
            }

            @Override
            public void error(String s)
            {
                Logger.log(adZone.getZoneLogTag(), "Tapsell: Banner ad error: " + s);
                if (adRequestCallback != null) {
                    adRequestCallback.error(s);
                }
            }
        });
    }

    static void showBanner(Activity activity, ViewGroup container, AdZone adZone, AdShowListener adShowListener)
    {
        if (activity == null) {
            return;
        }
        // Every SDK event is logged first and then forwarded only when adShowListener is non-null.
        // Open and close go through Logger.dLog, while finish and show errors go through
        // Logger.log.
        TapsellPlus.showStandardBannerAd(activity, adZone.getZoneId(), container, new AdShowListener() {
            @Override
            public void onOpened(TapsellPlusAdModel tapsellPlusAdModel)
            {
                Logger.dLog(adZone.getZoneLogTag(), "Tapsell: Banner ad opened: " + tapsellPlusAdModel);
                if (adShowListener != null) {
                    adShowListener.onOpened(tapsellPlusAdModel);
                }
            }

            @Override
            public void onClosed(TapsellPlusAdModel tapsellPlusAdModel)
            {
                Logger.dLog(adZone.getZoneLogTag(), "Tapsell: Banner ad closed: " + tapsellPlusAdModel);
                if (adShowListener != null) {
                    adShowListener.onClosed(tapsellPlusAdModel);
                }
            }

            @Override
            public void onRewarded(TapsellPlusAdModel tapsellPlusAdModel)
            {
                Logger.log(adZone.getZoneLogTag(), "Tapsell: Banner ad finished: " + tapsellPlusAdModel);
                if (adShowListener != null) {
                    adShowListener.onRewarded(tapsellPlusAdModel);
                }
            }

            @Override
            public void onError(TapsellPlusErrorModel tapsellPlusErrorModel)
            {
                Logger.log(adZone.getZoneLogTag(), "Tapsell: Banner ad show error: " + tapsellPlusErrorModel);
                if (adShowListener != null) {
                    adShowListener.onError(tapsellPlusErrorModel);
                }
            }
        });
    }

    @SuppressLint("ParcelCreator")
    class AdZone extends Ad.AdZone
    {
        /**
         * Zone codes pick the log tag in getZoneLogTag. They are not declared in order, and
         * POST_DETAILS_ADIVERY_ZONE (6) shares the PostDetails tag with POST_DETAILS_ZONE (1).
         */
        static final int PRIVATE_CHAT_ZONE = 0;
        static final int POST_DETAILS_ZONE = 1;
        static final int POST_DETAILS_ADIVERY_ZONE = 6;
        static final int CONVERSATIONS_ZONE = 2;
        static final int PROFILE_ZONE = 3;
        static final int ADMOB_TEST_ZONE = 4;
        static final int USER_ZONE = 5;

        public AdZone(int zone, String zoneId)
        {
            super(zone, zoneId);
        }

        @Override
        public String getZoneLogTag()
        {
            switch (mZone) {
                case PRIVATE_CHAT_ZONE: return "PrivateChat";
                case POST_DETAILS_ZONE: return "PostDetails";
                case POST_DETAILS_ADIVERY_ZONE: return "PostDetails";
                case CONVERSATIONS_ZONE: return "Conversations";
                case PROFILE_ZONE: return "Profile";
                case ADMOB_TEST_ZONE: return "AdMobTest";
                case USER_ZONE: return "User";
            }
            // Any code outside 0–6 gets an empty tag, so its log lines carry no zone label and
            // toString yields ":" followed by the id.
            return "";
        }
    }

    String PRIVATE_CHAT_ZONE_ID = "YOUR_PRIVATE_CHAT_ZONE_ID";
    String POST_DETAILS_ZONE_ID = "YOUR_POST_DETAILS_ZONE_ID";
    String POST_DETAILS_ADIVERY_AD_ID = "YOUR_POST_DETAILS_ADIVERY_AD_ID";
    String CONVERSATIONS_ZONE_ID = "YOUR_CONVERSATIONS_ZONE_ID";
    String PROFILE_ZONE_ID = "YOUR_PROFILE_ZONE_ID";
    String USER_UNIT_ID = "YOUR_USER_UNIT_ID";

    /**
     * Each entry is built once at class load and pairs a zone code with the id string sent to
     * TapsellPlus. ADMOB_TEST takes its id from ADMOB_TEST_UNIT_ID declared above rather than from
     * a per-screen constant.
     */
    class AdZones extends Ad.AdZones
    {
        public static final AdZone PRIVATE_CHAT = new AdZone(AdZone.PRIVATE_CHAT_ZONE, PRIVATE_CHAT_ZONE_ID);
        public static final AdZone POST_DETAILS = new AdZone(AdZone.POST_DETAILS_ZONE, POST_DETAILS_ZONE_ID);
        public static final AdZone POST_DETAILS_ADIVERY = new AdZone(AdZone.POST_DETAILS_ADIVERY_ZONE, POST_DETAILS_ADIVERY_AD_ID);
        public static final AdZone CONVERSATIONS = new AdZone(AdZone.CONVERSATIONS_ZONE, CONVERSATIONS_ZONE_ID);
        public static final AdZone PROFILE = new AdZone(AdZone.PROFILE_ZONE, PROFILE_ZONE_ID);
        public static final AdZone ADMOB_TEST = new AdZone(AdZone.ADMOB_TEST_ZONE, ADMOB_TEST_UNIT_ID);
        public static final AdZone USER = new AdZone(AdZone.USER_ZONE, USER_UNIT_ID);
    }
}
