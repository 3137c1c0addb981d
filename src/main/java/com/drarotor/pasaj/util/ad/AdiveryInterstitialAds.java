/*
 * Static forwarders that pass interstitial ad calls unchanged to AdiveryInterstitialAd.Companion.
 * Only request takes a listener for the result; requestAndShow and show take just the context, the
 * ad and the zone.
 */
package com.drarotor.pasaj.util.ad;

import android.content.Context;

import com.adivery.sdk.AdiveryListener;

public abstract class AdiveryInterstitialAds {
    public static void request(Context context, AdiveryInterstitialAd classType, AdiveryInterstitialAd.AdZone adZone, AdiveryListener adiveryListener) {
        AdiveryInterstitialAd.Companion.request(context, classType, adZone, adiveryListener);
    }

    public static void requestAndShow(Context context, AdiveryInterstitialAd classType, AdiveryInterstitialAd.AdZone adZone) {
        AdiveryInterstitialAd.Companion.requestAndShow(context, classType, adZone);
    }

    public static void show(Context context, AdiveryInterstitialAd classType, AdiveryInterstitialAd.AdZone adZone) {
        AdiveryInterstitialAd.Companion.show(context, classType, adZone);
    }
}
