/*
 * Static forwarders that pass native ad calls to AdiveryNativeAd.Companion, each keeping its
 * arguments in the same order. preload and request take a callback, and show renders into a given
 * view with a callback. showInView reaches the two-argument show overload with only a view and the
 * ad.
 */
package com.drarotor.pasaj.util.ad;

import android.content.Context;
import android.view.View;

import com.adivery.sdk.AdiveryNativeCallback;

public abstract class AdiveryNativeAds {
    /**
     * The AdiveryNativeAd arrives as adZone and the zone arrives as classType, and both are passed
     * on by position, so callers must follow the parameter types, not the names.
     */
    public static void preload(Context context, AdiveryNativeAd adZone, AdiveryNativeAd.AdZone classType, AdiveryNativeCallback adiveryNativeCallback) {
        AdiveryNativeAd.Companion.preload(context, adZone, classType, adiveryNativeCallback);
    }

    public static void request(Context context, AdiveryNativeAd classType, AdiveryNativeAd.AdZone adZone, boolean useCallToActionView, View mediaView, AdiveryNativeCallback adiveryNativeCallback) {
        AdiveryNativeAd.Companion.request(context, classType, adZone, useCallToActionView, mediaView, adiveryNativeCallback);
    }

    public static void show(Context context, View view, AdiveryNativeAd classType, AdiveryNativeAd.AdZone adZone, AdiveryNativeCallback adiveryNativeCallback) {
        AdiveryNativeAd.Companion.show(context, view, classType, adZone, adiveryNativeCallback);
    }

    public static void showInView(View view, AdiveryNativeAd classType) {
        AdiveryNativeAd.Companion.show(view, classType);
    }
}
