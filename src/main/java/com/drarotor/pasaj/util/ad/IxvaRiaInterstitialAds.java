/*
 * Static forwarders to IxvaRiaInterstitialAd.Companion for requesting and showing interstitial
 * ads. request and requestWithListener both call the companion's request, and the latter adds a
 * load listener. requestAndShow and show need an Activity, while requesting needs only a Context.
 */
package com.drarotor.pasaj.util.ad;

import android.app.Activity;
import android.content.Context;

public abstract class IxvaRiaInterstitialAds {
    public static void request(Context context, IxvaRiaInterstitialAd classType, IxvaRiaInterstitialAd.AdZone adZone) {
        IxvaRiaInterstitialAd.Companion.request(context, classType, adZone);
    }

    public static void requestWithListener(Context context, IxvaRiaInterstitialAd classType, IxvaRiaInterstitialAd.AdZone adZone, Ad.SimpleIxvaRiaLoadDataListener ixvaRiaLoadDataListener) {
        IxvaRiaInterstitialAd.Companion.request(context, classType, adZone, ixvaRiaLoadDataListener);
    }

    public static void requestAndShow(Activity activity, IxvaRiaInterstitialAd classType, IxvaRiaInterstitialAd.AdZone adZone) {
        IxvaRiaInterstitialAd.Companion.requestAndShow(activity, classType, adZone);
    }

    public static void show(Activity activity, IxvaRiaInterstitialAd classType, IxvaRiaInterstitialAd.AdZone adZone) {
        IxvaRiaInterstitialAd.Companion.show(activity, classType, adZone);
    }
}
