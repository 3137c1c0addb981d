/*
 * Static forwarders to TapsellVideoAd.Companion, both needing an Activity. request reports loading
 * through an AdRequestCallback, and show reports display through an AdShowListener.
 */
package com.drarotor.pasaj.util.ad;

import android.app.Activity;

import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.AdShowListener;

public abstract class TapsellVideoAds {
    public static void request(Activity activity, TapsellVideoAd classType, TapsellVideoAd.AdZone adZone, AdRequestCallback adRequestCallback) {
        TapsellVideoAd.Companion.request(activity, classType, adZone, adRequestCallback);
    }

    public static void show(Activity activity, TapsellVideoAd classType, TapsellVideoAd.AdZone adZone, AdShowListener adShowListener) {
        TapsellVideoAd.Companion.show(activity, classType, adZone, adShowListener);
    }
}
