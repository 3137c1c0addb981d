/*
 * Static forwarders that pass video ad request, request-and-show and show calls unchanged to
 * AdiveryVideoAd.Companion. Only request takes a listener; the other two are void and report
 * nothing back.
 */
package com.drarotor.pasaj.util.ad;

import android.content.Context;

import com.adivery.sdk.AdiveryListener;

public abstract class AdiveryVideoAds {
    public static void request(Context context, AdiveryVideoAd classType, AdiveryVideoAd.AdZone adZone, AdiveryListener adiveryListener) {
        AdiveryVideoAd.Companion.request(context, classType, adZone, adiveryListener);
    }

    public static void requestAndShow(Context context, AdiveryVideoAd classType, AdiveryVideoAd.AdZone adZone) {
        AdiveryVideoAd.Companion.requestAndShow(context, classType, adZone);
    }

    public static void show(Context context, AdiveryVideoAd classType, AdiveryVideoAd.AdZone adZone) {
        AdiveryVideoAd.Companion.show(context, classType, adZone);
    }
}
