/*
 * Static forwarders to TapsellNativeAd.Companion for preloading, requesting and showing native ads
 * inside an AdHolder. request passes a canPreload flag along with the holder and the request
 * callback.
 */
package com.drarotor.pasaj.util.ad;

import android.app.Activity;

import ir.tapsell.plus.AdHolder;
import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.AdShowListener;

public abstract class TapsellNativeAds {
    public static void preload(Activity activity, TapsellNativeAd tapsellNativeAd, TapsellNativeAd.AdZone tapsellAdZone, AdRequestCallback adRequestCallback) {
        TapsellNativeAd.Companion.preload(activity, tapsellNativeAd, tapsellAdZone, adRequestCallback);
    }

    public static void request(Activity activity, TapsellNativeAd classType, TapsellNativeAd.AdZone tapsellAdZone, boolean canPreload, AdHolder adHolderView, AdRequestCallback adRequestCallback) {
        TapsellNativeAd.Companion.request(activity, classType, tapsellAdZone, canPreload, adHolderView, adRequestCallback);
    }

    /**
     * The zone is passed ahead of the request callback, so the order in the call differs from this
     * method's parameter order.
     */
    public static void show(Activity activity, AdHolder adHolderView, TapsellNativeAd classType, AdRequestCallback adRequestCallback, TapsellNativeAd.AdZone tapsellAdZone, AdShowListener adShowListener) {
        TapsellNativeAd.Companion.show(activity, adHolderView, classType, tapsellAdZone, adRequestCallback, adShowListener);
    }
}
