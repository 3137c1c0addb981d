/*
 * Static forwarders to TapsellInterstitialAd.Companion for interstitial ads, and every one of them
 * needs an Activity. request reports loading through an AdRequestCallback, and show reports
 * display through an AdShowListener. requestAndShowWithListener reaches the requestAndShow
 * overload that takes a show listener, while plain requestAndShow passes none.
 */
package com.drarotor.pasaj.util.ad;

import android.app.Activity;

import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.AdShowListener;

public abstract class TapsellInterstitialAds {
    public static void request(Activity activity, TapsellInterstitialAd classType, TapsellInterstitialAd.AdZone tapsellAdZone, AdRequestCallback adRequestCallback) {
        TapsellInterstitialAd.Companion.request(activity, classType, tapsellAdZone, adRequestCallback);
    }

    public static void requestAndShow(Activity activity, TapsellInterstitialAd classType, TapsellInterstitialAd.AdZone tapsellAdZone) {
        TapsellInterstitialAd.Companion.requestAndShow(activity, classType, tapsellAdZone);
    }

    public static void requestAndShowWithListener(Activity activity, TapsellInterstitialAd classType, TapsellInterstitialAd.AdZone tapsellAdZone, AdShowListener adShowListener) {
        TapsellInterstitialAd.Companion.requestAndShow(activity, classType, tapsellAdZone, adShowListener);
    }

    public static void show(Activity activity, TapsellInterstitialAd classType, TapsellInterstitialAd.AdZone tapsellAdZone, AdShowListener adShowListener) {
        TapsellInterstitialAd.Companion.show(activity, classType, tapsellAdZone, adShowListener);
    }
}
